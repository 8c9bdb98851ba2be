/*
 * Dialog button listener whose click does nothing; the add-address view given to the constructor
 * is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeShopReceiverAddressAddView;

public final class NoOpDialogListener implements DialogInterface.OnClickListener
{
	public NoOpDialogListener(WeShopReceiverAddressAddView view)
	{
	}

	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
