/*
 * Builds one list entry from a JSON object. Each text field becomes the empty string when its key
 * is missing, so text fields are never null. The retweet and the detail action stay null when
 * absent.
 */
package unnamed;

import java.io.Serializable;

/**
 * A post in a person's list: author, text, picture, time, the forwarded post and the action
 * that opens it.
 */
public class WeiboPost implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name = "";
	public String avatarUrl = "";
	public String content = "";
	public String pictureUrl = "";
	public String createTime = "";
	public RetweetInfo retweet;
	public ActionItem detailUrl;

	public WeiboPost(JsonObject json) throws JsonException {
		name = json.has("Name") ? json.getString("Name") : "";
		avatarUrl = json.has("AvatarUrl") ? json.getString("AvatarUrl") : "";
		content = json.has("Content") ? json.getString("Content") : "";
		pictureUrl = json.has("PictureUrl") ? json.getString("PictureUrl") : "";
		createTime = json.has("CreateTime") ? json.getString("CreateTime") : "";
		// Object-valued parts get no empty default, unlike the strings above.
		retweet = json.has("Retweet") ? new RetweetInfo(json.getObject("Retweet")) : null;
		detailUrl = json.has("DetailUrl") ? new ActionItem(json.getObject("DetailUrl")) : null;
	}
}
