/*
 * Dialog button handler that only closes the dialog; the logistic view passed to the constructor
 * is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeShopLogisticView;

public final class DismissDialogClickListener3 implements DialogInterface.OnClickListener {
	
	public DismissDialogClickListener3(final WeShopLogisticView view) {
		super();
	}

	@Override
	public final void onClick(final DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
