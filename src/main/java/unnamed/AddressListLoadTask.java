/*
 * Fetches the address list and, on success, stores the result in the view and shows it, but only
 * when the response asks for a refresh. A failed status shows a prompt dialog with the server
 * message on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopReceiverAddressMgtView;

/**
 * 加载地址列表
 * */
public final class AddressListLoadTask implements Runnable {
	private WeShopReceiverAddressMgtView view;

	public AddressListLoadTask(WeShopReceiverAddressMgtView v) {
		view = v;
	}

	public final void run() {
		try {
			final AddressListResult addresslistresult = ApiClient.fetchAddressList((Context) WeShopReceiverAddressMgtView.getActivity(view));
			if (addresslistresult.status.success) {
				// A successful response without needRefresh leaves the current list and the stored
				// result unchanged.
				if (addresslistresult.needRefresh) {
					WeShopReceiverAddressMgtView.setAddressListResult(view, addresslistresult);
					WeShopReceiverAddressMgtView.showAddressList(view);
				}
			} else {
				WeShopReceiverAddressMgtView.getActivity(view).runOnUiThread(new Runnable() {
					public void run() {
						(new AlertDialog.Builder(WeShopReceiverAddressMgtView.getActivity(view))).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(addresslistresult.status.message)
								.setNeutralButton(R.string.close, new ErrorDismissListener(AddressListLoadTask.this)).show();
					}
				});
			}
		} catch (Exception exception) {
			// Exceptions are only logged, and no dialog is shown for them.
			exception.printStackTrace();
		}
	}

}
