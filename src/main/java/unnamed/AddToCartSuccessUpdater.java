/*
 * Runnable that AddToCartTask posts after a successful add with a positive cart count. It toasts
 * the addsuccess string, shows the cart count view with the new count, copies the count into the
 * static MyApplication.typeCode and hides the loading indicator.
 */
package unnamed;

import android.widget.Toast;
import android.view.View;

import org.peldevik.client2791147.MyApplication;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopDetailPageView;

final class AddToCartSuccessUpdater implements Runnable {
	private AddToCartTask task;
	private AddCartResponse response;

	AddToCartSuccessUpdater(AddToCartTask task, AddCartResponse response) {
		this.task = task;
		this.response = response;
	}

	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(this.task.owner.page), WeShopDetailPageView.getActivity(this.task.owner.page).getResources().getString(R.string.addsuccess), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCartCountText(this.task.owner.page).setVisibility(View.VISIBLE);
		// Concatenating with "" turns the int into text; passing the int alone to setText would
		// treat it as a resource id.
		WeShopDetailPageView.getCartCountText(this.task.owner.page).setText(this.response.cartCount + "");
		MyApplication.typeCode = this.response.cartCount;
		WeShopDetailPageView.getImageLoader(this.task.owner.page).dismiss();
	}
}
