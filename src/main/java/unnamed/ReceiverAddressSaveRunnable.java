/*
 * Saves the detail view's address, always marking it as the default first. On success it sets
 * result 10003 and finishes the activity, and AddressListResultHandler answers that code by
 * reloading. A failed result or an exception is reported through the view's handler, and the
 * progress dialog is dismissed on every path.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import org.peldevik.client2791147.view.WeShopReceiverAddressDetailView;

/**
 * 运行在新线程，保存地址
 */
final class ReceiverAddressSaveRunnable implements Runnable {
	final RefreshAddressClickListener host;

	ReceiverAddressSaveRunnable(RefreshAddressClickListener l) {
		host = l;
	}

	public final void run() {
		// The flag is set on the stored ReceiverInfo before the request, so it stays set even if
		// saving fails.
		WeShopReceiverAddressDetailView.getReceiverInfo(host.view).isDefault = true;
		try {
			SimpleResult result = ApiClient.saveAddress(WeShopReceiverAddressDetailView.getActivity(host.view), WeShopReceiverAddressDetailView.getReceiverInfo(host.view));
			if (!result.success) {
				WeShopReceiverAddressDetailView.getHandler(host.view).post(new SaveErrorDialogRunnable(this, result));
			} else {
				Intent intent = new Intent();
				WeShopReceiverAddressDetailView.getActivity(host.view).setResult(10003, intent);
				WeShopReceiverAddressDetailView.getActivity(host.view).finish();
			}
			WeShopReceiverAddressDetailView.getProgressDialog(host.view).dismiss();
		} catch (Exception e) {
			WeShopReceiverAddressDetailView.getProgressDialog(host.view).dismiss();
			e.printStackTrace();
			WeShopReceiverAddressDetailView.getHandler(host.view).post(new Runnable() {
				public void run() {
					Toast.makeText(WeShopReceiverAddressDetailView.getActivity(host.view), e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
