package unnamed;

/**
 * A button of a person page (follow, or another action): its text, whether it is active, and the
 * action it opens.
 */
public final class FollowButtonInfo {

	public String text = "";
	public boolean active;
	public ActionItem url;

	public FollowButtonInfo(JsonObject json) throws JsonException {
		if (json.has("Text")) text = json.getString("Text");
		if (json.has("Active")) active = json.getBoolean("Active");
		if (json.has("Url")) url = new ActionItem(json.getObject("Url"));
	}
}
