/*
 * Runnable that AddToCartTask posts when the server reports failure; it shows the server's result
 * message as a short toast on the page's activity.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.view.WeShopDetailPageView;

final class AddToCartErrorUpdater implements Runnable {
	private AddToCartTask task;
	private AddCartResponse response;

	AddToCartErrorUpdater(AddToCartTask task, AddCartResponse response) {
		this.task = task;
		this.response = response;
	}

	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(this.task.owner.page), this.response.result.message, Toast.LENGTH_SHORT).show();
	}
}
