/*
 * Copies a forwarded post's fields from its JSON object one key at a time; each key that is absent
 * leaves its field at "", so a missing key never raises an error here.
 */
package unnamed;

import java.io.Serializable;

/**
 * The post a weibo post forwards.
 */
public class RetweetInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name = "";
	public String content = "";
	public String pictureUrl = "";
	public String commentCount = "";
	public String forwardCount = "";

	public RetweetInfo(JsonObject json) throws JsonException {
		name = json.has("Name") ? json.getString("Name") : "";
		content = json.has("Content") ? json.getString("Content") : "";
		pictureUrl = json.has("PictureUrl") ? json.getString("PictureUrl") : "";
		// Both counts stay strings as the server sends them, so no number parsing can fail here.
		commentCount = json.has("CommentCount") ? json.getString("CommentCount") : "";
		forwardCount = json.has("ForwardCount") ? json.getString("ForwardCount") : "";
	}
}
