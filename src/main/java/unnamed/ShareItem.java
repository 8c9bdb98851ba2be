package unnamed;

/**
 * A share channel; shareType 1 and 2 are WeChat.
 */
public class ShareItem {

	public int shareType;
	public String title = "";

	public ShareItem(JsonObject json) throws JsonException {
		shareType = json.has("ShareType") ? json.getInt("ShareType") : 0;
		title = json.has("Title") ? json.getString("Title") : "";
	}
}
