/*
 * Closes the dialog whose button was pressed and does nothing else, serving as a cancel action.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	DismissClickListener(ConfirmDialogClickListener confirmDialogClickListener) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
