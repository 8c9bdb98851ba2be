/*
 * Dialog button listener that closes the dialog for any button; the page passed to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class DismissDialogListener6 implements DialogInterface.OnClickListener {
	public DismissDialogListener6(WeShopDetailPageView page) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
