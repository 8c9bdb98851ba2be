/*
 * Posted by ReceiverAddressSaveRunnable when the save result reports failure. Shows the result's
 * message in a prompt dialog whose close button dismisses it through DismissClickListener4.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopReceiverAddressDetailView;

final class SaveErrorDialogRunnable implements Runnable {
	private ReceiverAddressSaveRunnable task;
	private SimpleResult result;

	SaveErrorDialogRunnable(ReceiverAddressSaveRunnable t, SimpleResult simpleresult) {
		task = t;
		result = simpleresult;
	}

	public final void run() {
		(new AlertDialog.Builder(WeShopReceiverAddressDetailView.getActivity(task.host.view))).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(result.message)
				.setNeutralButton(R.string.close, new DismissClickListener4(this)).show();
	}
}
