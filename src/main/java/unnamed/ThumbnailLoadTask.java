/*
 * Background loader for one thumbnail of the HTML screen: doInBackground reads the first URL from
 * a private file cache, or else downloads, scales and caches it, and onPostExecute puts the bitmap
 * into the ImageView. The shared load latch is counted down after every run, whether or not a
 * bitmap came back, so whatever waits on it is released even when loading fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.util.ArrayList;

import org.peldevik.client2791147.HtmlModeActivity;

//缩略图缓存和读取：本质上是从URL转到LOCAL
public final class ThumbnailLoadTask extends AsyncTask<String, Integer, Bitmap> {
	final HtmlModeActivity activity;
	private ImageView imageView;
	private Context context;
	ArrayList pendingItems;

	public ThumbnailLoadTask(final HtmlModeActivity activity,final Context context,final ImageView imageView,
			final ArrayList pendingItems) {
		this.activity = activity;
		this.context = context;
		this.imageView = imageView;
		this.pendingItems = pendingItems;
	}

	@Override
	protected final Bitmap doInBackground(final String... urls) {
		return loadThumbnail(urls);
	}

	@Override
	protected final void onPostExecute(final Bitmap result) {
		if(result != null){
			imageView.setImageBitmap(result);
			// Thumbnails become clickable only when the action manager's loadMode is 0.
			if(activity.actionManager.loadMode == 0){
				imageView.setOnClickListener(new ThumbnailClickListener(this));
			}
			HtmlModeActivity.setImageLoaded(activity,true);
		}
		HtmlModeActivity.getLoadLatch().countDown();
	}

	private Bitmap loadThumbnail(final String... urls) {
		Bitmap bmp = null;
		try {
			final String url = urls[0];
			// The cache file name comes from a key derived from the URL, so the same URL always
			// maps to the same file.
			final String filename = "ZHUI_ICONCACHE_" + DensityUtil.toCacheKey(url)
					+ ".png";
			final String filepath = activity.getFileStreamPath(filename).getAbsolutePath();
			if (activity.getFileStreamPath(filename).exists()) {
				bmp = BitmapFactory.decodeFile(filepath);
			} else {
				final Bitmap source = HttpHelper.fetchBitmap(context, url);
				final int height = source.getHeight();
				final int width = source.getWidth();
				final int w = activity.getWindowManager().getDefaultDisplay().getWidth();
				// Scaled to 60% of the screen width, keeping the aspect ratio: a 1080-pixel screen
				// and a 400x300 source give 648x486.
				final int fixWidth = w * 60 / 100;
				final int fixHeight = fixWidth * height / width;
				bmp = Bitmap.createScaledBitmap(source, fixWidth, fixHeight, true);
				// createScaledBitmap may return the source itself, which must then stay alive.
				if (bmp != source) {
					source.recycle();
				}
				final FileOutputStream fos = activity.openFileOutput(filename, Context.MODE_PRIVATE);
				try {
					bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
				} finally {
					fos.close();
				}
			}
		} catch (final Exception e) {
			// Any failure, including a failed download, ends here and returns the bitmap as far as
			// it got, possibly null.
			e.printStackTrace();
		}
		return bmp;
	}
}
