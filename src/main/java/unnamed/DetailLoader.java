/*
 * Starts the detail page's background loads on refresh. A cart count task runs when the page has a
 * cart count text and the shop uses a cart. A DetailCommentTask then runs unless
 * MyApplication.wxEnabled is set. Each task is stored on the view before it runs.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.peldevik.client2791147.MyApplication;
import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class DetailLoader implements RefreshCallback {
	/**
	 * Shared by every loader; because the queue is unbounded, the pool never grows past its three
	 * core threads, and further tasks wait in the queue.
	 */
	private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());

	private WeShopDetailPageView view;
	private DetailModel model;
	
	public DetailLoader(WeShopDetailPageView view, DetailModel model) {
		this.view = view;
		this.model = model;
	}

	@Override
	public final void onRefresh() {
		if ((WeShopDetailPageView.getCartCountText(view) != null) && (this.model.shop.useShopCart == true))
		{
			WeShopDetailPageView.setConnector(view, new ShopCartCountTask(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getCartCountText(view), null));

			// From API 11, plain execute runs tasks one at a time, so the tasks run on a shared pool.
			if (Build.VERSION.SDK_INT >= 11)
				WeShopDetailPageView.getConnector(view).executeOnExecutor(EXECUTOR);
			else
				WeShopDetailPageView.getConnector(view).execute();
		}
		// Returning here skips only the comment task, since the cart task above has already
		// started.
		if (MyApplication.wxEnabled)
		{
    		return;
		}
		WeShopDetailPageView.setHelper(view, new DetailCommentTask(view));
	    if (Build.VERSION.SDK_INT >= 11)
	      WeShopDetailPageView.getHelper(view).executeOnExecutor(EXECUTOR);
	    else
	    	WeShopDetailPageView.getHelper(view).execute();
	}
}
