/*
 * Negative-button handler for the cart delete confirmation that only closes the dialog; the
 * constructor argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDialogClickListener2 implements DialogInterface.OnClickListener
{
	 CancelDialogClickListener2(DeleteConfirmClickListener2 dcl)
	 {
	 }
	 public final void onClick(DialogInterface dialog, int which){ dialog.dismiss(); }
	}
