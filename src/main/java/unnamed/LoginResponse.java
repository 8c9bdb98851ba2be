package unnamed;

/**
 * Answer of the account requests (UserLogin, UserReg, UserNameEdit): the status and the login
 * string that identifies the user from now on.
 */
public final class LoginResponse {

	public PageResult result;
	public String loginString = "";

	public LoginResponse(JsonObject json) throws JsonException {
		result = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		loginString = (json.has("LoginStr") ? json.getString("LoginStr") : "");
	}
}
