package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One comment or reply on an item. role and badge both mark the author (0 none, 1 shop owner,
 * other buyer); images and pictures are the same list of attached pictures.
 */
public final class Comment implements Serializable {

	private static final long serialVersionUID = 1L;
	public long commentId;
	public int userId;
	public String userName = "";
	public String avatarUrl = "";
	public String content = "";
	public String date = "";
	public ArrayList<ImageEntry> images = new ArrayList<ImageEntry>();
	public ArrayList<ImageEntry> pictures = images;
	public int approvalCount;
	public boolean deletable;
	/** The user a reply to this comment is addressed to. */
	public long replyTargetId;
	public int role;
	public int badge;

	public Comment(JsonObject json) throws JsonException {
		commentId = (json.has("CommentId") ? json.getLong("CommentId") : 0);
		userId = (json.has("UserId") ? json.getInt("UserId") : 0);
		userName = (json.has("UserName") ? json.getString("UserName") : "");
		avatarUrl = (json.has("AvatarUrl") ? json.getString("AvatarUrl") : "");
		content = (json.has("Content") ? json.getString("Content") : "");
		date = (json.has("Date") ? json.getString("Date") : "");
		if (json.has("Images")) {
			JsonArray array = json.getArray("Images");
			for (int i = 0; i < array.items.size(); i++) {
				images.add(new ImageEntry(array.get(i)));
			}
		}
		approvalCount = (json.has("ApprovalCount") ? json.getInt("ApprovalCount") : 0);
		deletable = (json.has("Deletable") ? json.getBoolean("Deletable") : false);
		replyTargetId = (json.has("ReplyTargetId") ? json.getLong("ReplyTargetId") : 0);
		role = (json.has("Role") ? json.getInt("Role") : 0);
		badge = role;
	}
}
