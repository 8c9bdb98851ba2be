/*
 * Negative-button handler for the download prompt; it does nothing, so clicking only closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDialogClickListener
  implements DialogInterface.OnClickListener
{
  CancelDialogClickListener(DownloadConfirmListener2 listener) {
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
