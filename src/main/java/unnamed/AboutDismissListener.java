/*
 * Dialog button handler that does nothing, so tapping the button only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class AboutDismissListener implements
		DialogInterface.OnClickListener 
{
	AboutDismissListener(AboutClickListener parent)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
	}
}
