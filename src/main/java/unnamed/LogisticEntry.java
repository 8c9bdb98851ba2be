package unnamed;

import java.io.Serializable;

/**
 * One step of a shipment: its time ("yyyy-MM-dd HH:mm:ss") and text. dateLabel is set by the
 * page for the first step of each day.
 */
public final class LogisticEntry implements Serializable {

	private static final long serialVersionUID = 1L;
	public String time;
	public String info;
	public String dateLabel;

	public LogisticEntry(JsonObject json) throws JsonException{
		
		time = "";
		info = "";
		dateLabel = "";
		if (json != null)
		{
			time = (json.has("Time") ? json.getString("Time"):"");
			info = (json.has("Info") ? json.getString("Info"):"");
		}
	}
}
