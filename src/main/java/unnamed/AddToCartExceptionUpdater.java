/*
 * Runnable that AddToCartTask posts when the request throws; it shows the exception's message as a
 * short toast.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopDetailPageView;

final class AddToCartExceptionUpdater implements Runnable {
	private AddToCartTask task;
	private Exception error;

			AddToCartExceptionUpdater(AddToCartTask task, Exception error) {
				this.task = task;
				this.error = error;
			}

	public final void run() {
				// getMessage() can be null for many exceptions, so the errorstring6 resource is
				// shown in that case.
				Toast.makeText(WeShopDetailPageView.getActivity(this.task.owner.page), this.error.getMessage() != null ? this.error.getMessage() : WeShopDetailPageView.getActivity(this.task.owner.page).getString(R.string.errorstring6), Toast.LENGTH_SHORT).show();
	}
}
