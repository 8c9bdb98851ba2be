package unnamed;

import android.os.Build;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.peldevik.client2791147.MyApplication;
import org.peldevik.client2791147.view.WeShopDetailPageView;

/**
 * Starts the background loads when the detail page refreshes.
 */
public final class DetailLoader implements RefreshCallback {
	private WeShopDetailPageView view;
	private DetailModel model;
	
	public DetailLoader(WeShopDetailPageView view, DetailModel model) {
		this.view = view;
		this.model = model;
	}

	@Override
	public final void onRefresh() {
		// The cart count is fetched only when there is a goods id and the cart is enabled.
		if ((WeShopDetailPageView.goodsIdOf(view) != null) && (this.model.detail.cartEnabled == true))
		{
			WeShopDetailPageView.setCartTask(view, new ShopCartCountTask(WeShopDetailPageView.activityOf(view), WeShopDetailPageView.goodsIdOf(view), null));

			// From API 11, plain execute runs tasks one at a time, so each task gets its own pool.
			if (Build.VERSION.SDK_INT >= 11)
				WeShopDetailPageView.cartTaskOf(view).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
			else
				WeShopDetailPageView.cartTaskOf(view).execute();
		}
		// When wxEnabled is set, comments are not loaded.
		if (MyApplication.wxEnabled)
		{
    		return;
		}
		WeShopDetailPageView.setCommentTask(view, new DetailCommentTask(WeShopDetailPageView.activityOf(view)));
	    if (Build.VERSION.SDK_INT >= 11)
	      WeShopDetailPageView.commentTaskOf(view).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
	    else
	    	WeShopDetailPageView.commentTaskOf(view).execute();
	}
}
