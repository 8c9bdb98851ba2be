/*
 * Closes the address-load error dialog on a button press; the constructor argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class ErrorDismissListener implements android.content.DialogInterface.OnClickListener {
	ErrorDismissListener(AddressListLoadTask i) {

	}

	public final void onClick(DialogInterface dialoginterface, int j) {
		dialoginterface.dismiss();
	}

}
