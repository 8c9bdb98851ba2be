package unnamed;

import java.io.Serializable;

/**
 * A user as the personal center and the "my" page show it: name, avatar, follow counts and
 * whether the current user follows them. shop opens the user's shop; card is an optional card
 * shown on the "my" page.
 */
public final class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String uid = "";
	public String nickName = "";
	public String avatarUrl = "";
	public int fansCount;
	public String followingCount = "";
	public boolean followed;
	public String message = "";
	public String relationId = "";
	public ActionItem shop = new ActionItem();
	public ActionItem card;

	public UserInfo() {
	}

	public UserInfo(JsonObject json) throws JsonException {
		uid = (json.has("Uid") ? json.getString("Uid") : "");
		nickName = (json.has("NickName") ? json.getString("NickName") : "");
		avatarUrl = (json.has("AvatarUrl") ? json.getString("AvatarUrl") : "");
		fansCount = (json.has("FansCount") ? json.getInt("FansCount") : 0);
		followingCount = (json.has("FollowingCount") ? json.getString("FollowingCount") : "");
		followed = (json.has("Followed") ? json.getBoolean("Followed") : false);
		message = (json.has("Message") ? json.getString("Message") : "");
		relationId = (json.has("RelationId") ? json.getString("RelationId") : "");
		shop = (json.has("Shop") ? new ActionItem(json.getObject("Shop")) : new ActionItem());
		card = (json.has("Card") ? new ActionItem(json.getObject("Card")) : null);
	}
}
