package unnamed;

/**
 * A picture the server stored: its id is sent back with the order review.
 */
public final class PicInfo {
	public String id;

	public PicInfo(JsonObject json) throws JsonException {
		id = (json.has("Id") ? json.getString("Id") : "");
	}
}
