package unnamed;

/**
 * What a new-content alert carries to the main screen: site, soft id, the newest id, its text
 * and what to track (type and id).
 */
public final class AlarmInfo {

	public int scId;
	public int softId;
	public long newLastId;
	public String newContent = "";
	public int trackType;
	public int trackId;

	public AlarmInfo() {
	}

	/** A push message's payload. */
	public AlarmInfo(JsonObject json) throws JsonException {
		scId = (json.has("ScId") ? json.getInt("ScId") : 0);
		softId = (json.has("SoftId") ? json.getInt("SoftId") : 0);
		newLastId = (json.has("NewLastId") ? json.getLong("NewLastId") : 0);
		newContent = (json.has("NewContent") ? json.getString("NewContent") : "");
		trackType = (json.has("TrackType") ? json.getInt("TrackType") : 0);
		trackId = (json.has("TrackId") ? json.getInt("TrackId") : 0);
	}
}
