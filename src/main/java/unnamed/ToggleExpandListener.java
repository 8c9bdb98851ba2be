/*
 * Click handler that opens the parameter panel, with the arrow rotated and an animation, while the
 * page's follow flag is set. Otherwise it starts adding the current selection to the cart.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class ToggleExpandListener implements View.OnClickListener {
	final WeShopDetailPageView page;

	public ToggleExpandListener(WeShopDetailPageView page) {
		this.page = page;
	}

	public final void onClick(View view) {
		if (WeShopDetailPageView.getFollowFlag(this.page)) {
			WeShopDetailPageView.getParamLayout(this.page).setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getExpandImage(this.page).setRotation(180.0F);
			}

			(new ProgressAnimTask(this.page)).execute(
					Math.abs(WeShopDetailPageView.getParamLayout(this.page).getHeight()), 15);
		} else {
			// The loading indicator is shown here before the request starts; AddToCartTask and its
			// success updater dismiss it, and the request runs on its own thread so the click does
			// not block.
			WeShopDetailPageView.getImageLoader(this.page).show();
			(new Thread(new AddToCartTask(this))).start();
		}

	}
}
