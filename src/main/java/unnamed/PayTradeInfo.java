/*
 * Reads a trade payment response: the TID as a long, plus the status block and the OnlinePay flag,
 * which defaults to false.
 */
package unnamed;

import java.io.Serializable;

public final class PayTradeInfo implements Serializable {

	private static final long serialVersionUID = -2702493640129631822L;
	public PageResult statusInfo;
	public boolean onlinePay;
	public long tid;

	public PayTradeInfo(JsonObject json) throws JsonException{
		
		if (json != null)
		{
			// -1 marks a missing TID key, while a null json leaves tid at 0.
			tid = (json.has("TID") ? json.getLong("TID"):-1);
			statusInfo = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")):null);
			onlinePay = (json.has("OnlinePay") ? json.getBoolean("OnlinePay"):false);
			if (json.has("Title"))
			{
				String s = json.getString("Title");
			}
		}
	}
}
