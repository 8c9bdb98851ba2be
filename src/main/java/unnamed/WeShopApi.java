package unnamed;

import org.peldevik.client2791147.main;

/**
 * Link reading for the home page's HTML mode.
 */
public final class WeShopApi {

	public static UrlResult parseUrl(main activity, String url) {
		UrlAction action = ApiClient.parseUrl(activity, url);
		UrlResult result = new UrlResult();
		result.action = action.actionType;
		result.actionId = action.actionIndex;
		result.passThrough = action.isOrg;
		return result;
	}
}
