/*
 * On click, checks for a network connection; only if there is one does it show the view's image
 * loader and run a FavoriteToggleTask on a new thread. Taps while offline do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class PermissionClickListener implements View.OnClickListener {
	final WeShopDetailPageView view;
	
	public PermissionClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (DensityUtil.isNetworkAvailable((Context) WeShopDetailPageView.getActivity(view)) == true) {
			WeShopDetailPageView.getImageLoader(view).show();
			new Thread(new FavoriteToggleTask(this)).start();
		}
	}
}
