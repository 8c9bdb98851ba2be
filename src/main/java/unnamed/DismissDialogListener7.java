/*
 * Dialog button listener that closes the dialog whichever button was pressed; the page passed in
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeShopOrderDetailPage;

public final class DismissDialogListener7 implements DialogInterface.OnClickListener
{
	public DismissDialogListener7(WeShopOrderDetailPage page) 
	{
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
