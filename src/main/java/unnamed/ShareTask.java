package unnamed;

import android.os.AsyncTask;

import org.peldevik.client2791147.MyApplication;

/**
 * Shares a page to WeChat (to a friend, or to the timeline). The WeChat SDK of this build has no
 * sending, so only the case of WeChat not being installed is handled: it is logged.
 */
public final class ShareTask extends AsyncTask<Void, Void, Void> {
	private String url;
	private String title;

	public ShareTask(String imageUrl, String url, String summary, String title, boolean timeline) {
		this.url = url;
		this.title = title;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		if (MyApplication.wxApi == null || !MyApplication.wxApi.isWXAppInstalled()) {
			ApiClient.logDebug("ShareTask", "WeChat not installed, not shared: " + title + " " + url);
		}
		return null;
	}
}
