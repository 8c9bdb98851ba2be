/*
 * Dialog button handler that does nothing when clicked; the login view passed to the constructor
 * is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeShopLoginView;

public final class EmptyDialogClickListener3 implements DialogInterface.OnClickListener {

	public EmptyDialogClickListener3(final WeShopLoginView weshoploginview) {
		super();
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
	}
}
