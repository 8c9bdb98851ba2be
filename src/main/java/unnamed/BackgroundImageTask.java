package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Loads an image and sets it as a view's background. A name without a scheme (e.g. "tab_2") is a
 * picture of the server's /images folder.
 */
public final class BackgroundImageTask extends AsyncTask<Void, Void, Bitmap> {
	private Activity activity;
	private View view;
	private String url;

	public BackgroundImageTask(Activity activity, View view, String url) {
		this.activity = activity;
		this.view = view;
		this.url = url.indexOf("://") >= 0 ? url
				: ServerConfig.getBaseUrl(activity, "") + "/images/" + url + ".png";
	}

	@Override
	protected final Bitmap doInBackground(Void... params) {
		return HttpHelper.fetchBitmap(activity, url);
	}

	@Override
	protected final void onPostExecute(Bitmap bitmap) {
		// A failed load leaves the background as it was.
		if (bitmap != null) {
			view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
		}
	}
}
