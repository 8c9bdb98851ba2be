package unnamed;

import java.io.Serializable;

/**
 * Answer for the "my" page: the status and the current user.
 */
public final class UserInfo2 implements Serializable {

	private static final long serialVersionUID = 1L;
	public PageResult result;
	public UserInfo userData;

	public UserInfo2(JsonObject json) throws JsonException {
		result = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		userData = new UserInfo(json.has("UserData") ? json.getObject("UserData") : new JsonObject("{}"));
	}
}
