/*
 * Handler for the decline button of the update dialog. It does nothing, so the dialog just closes.
 */
package unnamed;

import android.content.DialogInterface;

final class UpdateCancelListener implements
		DialogInterface.OnClickListener 
{
	UpdateCancelListener(UpdateDialogTask parent)
	{
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
	}
}
