package unnamed;

import java.net.URLEncoder;

import android.content.Context;

import org.peldevik.client2791147.R;

/**
 * Server address and the parameters every request carries. The base URL is the string resource
 * ServerUrl.
 */
public final class ServerConfig {

	/** Extension of the server's script pages, e.g. "/passport/UserLogin." + extension. */
	public static String extension = "aspx";

	/** The login string of the current user, "" when nobody is logged in. */
	public static String loginStr = "";

	/** Returns the base URL (no trailing "/"), or basePath itself when one is given. */
	public static String getBaseUrl(Context context, String basePath) {
		if (basePath != null && !basePath.equals("")) {
			return basePath;
		}
		return context.getString(R.string.ServerUrl);
	}

	/** The common query parameters, starting with "&". */
	public static String getCommonParams(Context context) {
		try {
			return "&LoginStr=" + URLEncoder.encode(loginStr == null ? "" : loginStr, "UTF-8")
					+ "&SCID=" + context.getString(R.string.SCID)
					+ "&Location=" + (UrlHelper.locationParam == null ? "" : UrlHelper.locationParam);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
