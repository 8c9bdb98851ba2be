/*
 * Close button handler for the shake error dialog; it keeps no reference to its argument and takes
 * no action on click.
 */
package unnamed;

import android.content.DialogInterface;

final class ShakeErrorDialogListener implements DialogInterface.OnClickListener {

	ShakeErrorDialogListener(ShakeErrorDialog parent) {

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}
