package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 图片加载器. Pictures are fetched on background threads, kept in a memory cache and set on their
 * ImageView on the UI thread. Call loadImage from the UI thread.
 */
public final class ActionManager {

	/** 0 loads pictures; any other value loads no pictures from the web (the default stays). */
	public int loadMode = 0;

	/** Shared by all loaders, so a released loader leaves the others working. */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "ActionManager");
			thread.setDaemon(true);
			return thread;
		}
	});

	private Context context;
	private Handler handler = new Handler(Looper.getMainLooper());
	// an eighth of the heap, counted in KB
	private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount() / 1024;
		}
	};
	/** The last picture asked for each view, so a recycled row shows only its own picture. */
	private WeakHashMap<ImageView, String> pending = new WeakHashMap<ImageView, String>();
	private boolean released = false;

	public ActionManager(Context context) {
		this.context = context;
	}

	/**
	 * Shows the picture at url in view. defaultBitmap (may be null) shows until it arrives; an
	 * empty url shows only the default. mode 5: url is the id of a picture in the phone's media
	 * store, shown as its thumbnail; any other mode: url is a web address. width and height are
	 * the wanted size (the server scales by the URL) and format the picture type; the loader
	 * keeps pictures in memory as they come, so it needs neither.
	 */
	public final void loadImage(Context ctx, final String url, final ImageView view, Bitmap defaultBitmap, int width, int height, Object format, final int mode) {
		if (view == null || released) {
			return;
		}
		if (url == null || url.equals("")) {
			pending.remove(view);
			if (defaultBitmap != null) {
				view.setImageBitmap(defaultBitmap);
			}
			return;
		}
		final String key = mode + ":" + url;
		Bitmap cached = cache.get(key);
		if (cached != null) {
			pending.remove(view);
			view.setImageBitmap(cached);
			return;
		}
		if (defaultBitmap != null) {
			view.setImageBitmap(defaultBitmap);
		}
		if (loadMode != 0 && mode != 5) {
			return;
		}
		pending.put(view, key);
		final Context loadContext = ctx != null ? ctx : context;
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = fetch(loadContext, url, mode);
				handler.post(new Runnable() {
					public void run() {
						if (released) {
							return;
						}
						if (bitmap != null) {
							cache.put(key, bitmap);
						}
						// the view may have been given another picture meanwhile
						if (key.equals(pending.get(view))) {
							pending.remove(view);
							if (bitmap != null) {
								view.setImageBitmap(bitmap);
							}
						}
					}
				});
			}
		});
	}

	/** Runs on a background thread; null when the picture cannot be had. */
	private static Bitmap fetch(Context ctx, String url, int mode) {
		try {
			if (mode == 5) {
				return MediaStore.Images.Thumbnails.getThumbnail(ctx.getContentResolver(), Long.parseLong(url),
						MediaStore.Images.Thumbnails.MINI_KIND, null);
			}
			return HttpHelper.fetchBitmap(ctx, url);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Drops the cached pictures; loads still running are not shown. Called when the page closes. */
	public final void release() {
		released = true;
		pending.clear();
		cache.evictAll();
	}
}
