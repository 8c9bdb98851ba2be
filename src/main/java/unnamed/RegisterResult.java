package unnamed;

/**
 * Answer of the automatic registration: the new account's login string, user name and password.
 */
public final class RegisterResult {

	public PageResult status;
	public String loginStr = "";
	public String userName = "";
	public String password = "";

	public RegisterResult(JsonObject json) throws JsonException {
		status = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		loginStr = (json.has("LoginStr") ? json.getString("LoginStr") : "");
		userName = (json.has("UserName") ? json.getString("UserName") : "");
		password = (json.has("PassWord") ? json.getString("PassWord") : "");
	}
}
