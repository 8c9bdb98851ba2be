package unnamed;

/**
 * Answer of the new-content check: how many new items there are since the last seen id.
 */
public final class NewContentResponse {

	public PageResult header;
	public String lastId = "";
	public int newCount;
	public String content = "";
	public int trackType;
	public int trackId;

	public NewContentResponse(JsonObject json) throws JsonException {
		header = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		lastId = (json.has("LastId") ? json.getString("LastId") : "");
		newCount = (json.has("NewCount") ? json.getInt("NewCount") : 0);
		content = (json.has("Content") ? json.getString("Content") : "");
		trackType = (json.has("TrackType") ? json.getInt("TrackType") : 0);
		trackId = (json.has("TrackId") ? json.getInt("TrackId") : 0);
	}
}
