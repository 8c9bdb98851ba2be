/*
 * Parses a detail row from JSON into plain fields with empty-text or "0" defaults, building the
 * nested author and picture types and, recursively, the retweeted row. The counts stay as the
 * server's text rather than numbers, so they are shown exactly as sent.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A post or comment row of a weibo detail: author, text parts, image, counts and the retweeted
 * post. A non-empty label marks a trailing "see more" row instead.
 */
public class ListItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String label = "";
	public String subtitle = "";
	public String commentCount = "0";
	public String forwardCount = "0";
	public ArrayList<CommentPart> contentParts = new ArrayList<CommentPart>();
	public User user;
	public Image image;
	public ListItem retweeted;

	/**
	 * Leaves every field at its default: empty label and subtitle, "0" counts, an empty parts
	 * list, and null user, image and retweeted.
	 */
	public ListItem() {
	}

	public ListItem(JsonObject json) throws JsonException {
		label = json.has("Label") ? json.getString("Label") : "";
		subtitle = json.has("Subtitle") ? json.getString("Subtitle") : "";
		commentCount = json.has("CommentCount") ? json.getString("CommentCount") : "0";
		forwardCount = json.has("ForwardCount") ? json.getString("ForwardCount") : "0";
		if (json.has("ContentParts")) {
			JsonArray array = json.getArray("ContentParts");
			for (int i = 0; i < array.items.size(); i++) {
				contentParts.add(new CommentPart(array.get(i)));
			}
		}
		// After JSON parsing, user is never null: a missing User object gives an author with empty
		// name and avatar URLs and no action.
		user = new User(json.has("User") ? json.getObject("User") : new JsonObject("{}"));
		// image and retweeted stay null when absent, so callers must check them before use.
		image = json.has("Image") ? new Image(json.getObject("Image")) : null;
		// Recursion follows Retweeted objects as deep as the server nests them, and each level is
		// parsed the same way.
		retweeted = json.has("Retweeted") ? new ListItem(json.getObject("Retweeted")) : null;
	}

	/** 作者 */
	public static class User implements Serializable {
		private static final long serialVersionUID = 1L;
		public String name;
		public String avatarUrl;
		public String smallAvatarUrl;
		public ActionItem action;

		User(JsonObject json) throws JsonException {
			name = json.has("Name") ? json.getString("Name") : "";
			avatarUrl = json.has("AvatarUrl") ? json.getString("AvatarUrl") : "";
			smallAvatarUrl = json.has("SmallAvatarUrl") ? json.getString("SmallAvatarUrl") : "";
			action = json.has("Action") ? new ActionItem(json.getObject("Action")) : null;
		}
	}

	/** 配图 */
	public static class Image implements Serializable {
		private static final long serialVersionUID = 1L;
		public String url;

		Image(JsonObject json) throws JsonException {
			url = json.has("Url") ? json.getString("Url") : "";
		}
	}
}
