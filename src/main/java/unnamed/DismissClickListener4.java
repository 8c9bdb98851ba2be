/*
 * Closes the save-error dialog when its button is pressed; the constructor argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissClickListener4 implements DialogInterface.OnClickListener {
	DismissClickListener4(SaveErrorDialogRunnable saveerrordialogrunnable) {
	}

	public final void onClick(DialogInterface dialoginterface, int i1) {
		dialoginterface.dismiss();
	}
}
