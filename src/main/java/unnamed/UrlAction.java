package unnamed;

/**
 * A link of a server page as read by ApiClient.parseUrl. type/value/handled repeat
 * actionType/actionIndex/isOrg for the callers that use those names.
 */
public final class UrlAction {

	public static final int ACTION = ActionType.ACTION;
	public static final int ACTIONGROUP = ActionType.ACTIONGROUP;

	/** ActionType.ACTION, ActionType.ACTIONGROUP or 0. */
	public int actionType;
	public int type;
	/** The action index or group id. */
	public String actionIndex = "";
	public String value = "";
	/** The site's own page: it loads in the web view. */
	public boolean isOrg;
	public boolean handled;
	/** A reload link, with the new url and nav id ("" keeps the old ones). */
	public boolean reload;
	public String url = "";
	public String navId = "";
}
