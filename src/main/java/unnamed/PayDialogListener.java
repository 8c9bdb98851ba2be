/*
 * Closes the dialog, then finishes the pay list activity with the action item's uiControl value as
 * its result code, returning control to the caller.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.PaylistActivity;

public final class PayDialogListener implements DialogInterface.OnClickListener {

	private PaylistActivity activity = null;

	public PayDialogListener(PaylistActivity paylistActivity) {
		activity = paylistActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		activity.setResult(activity.actionItem.uiControl);
		activity.finish();
	}

}
