package unnamed;

/**
 * A link of the home page's HTML (WeShopApi.parseUrl): action is UrlAction.ACTION or ACTIONGROUP,
 * actionId its index or id; passThrough links load in the web view.
 */
public final class UrlResult {

	public int action;
	public String actionId = "";
	public boolean passThrough;
}
