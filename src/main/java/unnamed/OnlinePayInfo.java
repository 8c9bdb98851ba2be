/*
 * Reads an online-payment response into its status block, OnlinePay flag and TIDs string. The flag
 * defaults to false and the string to empty when its key is missing; with json null, all fields
 * stay at Java defaults.
 */
package unnamed;

import java.io.Serializable;

public final class OnlinePayInfo implements Serializable {

	private static final long serialVersionUID = 1200322155362523154L;
	public PageResult statusInfo;
	public String tids;
	public boolean onlinePay;

	public OnlinePayInfo(JsonObject json) throws JsonException{
		
		if (json != null)
		{
			statusInfo = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")):null);
			onlinePay = (json.has("OnlinePay") ? json.getBoolean("OnlinePay"):false);
			tids = (json.has("TIDs") ? json.getString("TIDs"):"");
			if (json.has("Title"))
			{
				String s = json.getString("Title");
			}
		}
	}
}
