package unnamed;

import java.io.Serializable;

/**
 * Answer for the "my" page: the status, the current user and what the page lists besides
 * (userPage: the user's uid and avatar, groups, orders with their "more" action, three links).
 */
public final class UserInfo2 implements Serializable {

	private static final long serialVersionUID = 1L;
	public PageResult result;
	public UserInfo userData;
	public DynamicItem userPage;

	public UserInfo2(JsonObject json) throws JsonException {
		result = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		userData = new UserInfo(json.has("UserData") ? json.getObject("UserData") : new JsonObject("{}"));
		userPage = new DynamicItem(json.has("UserPage") ? json.getObject("UserPage") : new JsonObject("{}"));
	}
}
