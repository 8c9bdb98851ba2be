/*
 * Negative-button handler for the download prompt; its constructor ignores its argument and its
 * click does nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDownloadListener
  implements DialogInterface.OnClickListener
{
  CancelDownloadListener(DownloadStartListener downloadStartListener)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
