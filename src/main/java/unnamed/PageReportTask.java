/*
 * Reports a page view to the server in the background. doInBackground builds the report URL from
 * the server's base URL, the URL-encoded page address, the type and the common parameters, then
 * loads it. Any exception is only logged, and the task always returns null.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Reports a web page the user saw (statistics); the outcome is not used.
 */
public class PageReportTask extends AsyncTask<Void, Void, Void> {
	private Context context;
	private String pageUrl;
	private int type;

	public PageReportTask(Context context, String pageUrl, int type) {
		this.context = context;
		this.pageUrl = pageUrl;
		this.type = type;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		try {
			String url = ServerConfig.getBaseUrl(context, "") + "/utility/PageReport." + ServerConfig.extension + "?Url="
					+ java.net.URLEncoder.encode(pageUrl) + "&Type=" + type + ServerConfig.getCommonParams(context);
			// The loaded answer is discarded; only the request itself matters.
			HttpHelper.loadJson(context, url, 0, false, false);
		} catch (Exception e) {
			ApiClient.logDebug("PageReportTask", "not reported: " + e);
		}
		return null;
	}
}
