package unnamed;

/**
 * Outcome of a follow or unfollow. message, followData and relationId stay null when the server
 * sends none, so the shown values are kept.
 */
public final class FollowResponse {

	public PageResult status;
	public PageResult result;
	public String message;
	/** The new follow state text of the page. */
	public String followData;
	public String relationId;

	public FollowResponse(JsonObject json) throws JsonException {
		status = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		result = status;
		if (json.has("Message")) message = json.getString("Message");
		if (json.has("FollowData")) followData = json.getString("FollowData");
		if (json.has("RelationId")) relationId = json.getString("RelationId");
	}
}
