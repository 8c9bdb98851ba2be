package unnamed;

/**
 * Answer of the phone login: the status and whether WeChat features are on for the user.
 */
public final class LoginResult {

	public PageResult status;
	public boolean wxEnabled;

	public LoginResult(JsonObject json) throws JsonException {
		status = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		wxEnabled = (json.has("WxEnabled") ? json.getBoolean("WxEnabled") : false);
	}
}
