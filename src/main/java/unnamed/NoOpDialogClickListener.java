/*
 * Dialog button handler for FileChooserChromeClient that does nothing beyond the dialog's own
 * dismissal.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
	NoOpDialogClickListener(FileChooserChromeClient chromeClient)
	  {
	  }
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
	}
}
