/*
 * Confirm-button handler for the download prompt. It passes the download URL to the system in a
 * view intent, started from the web view's activity context, so another app can handle it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlClickListener3
  implements DialogInterface.OnClickListener
{
  private DownloadStartListener owner;
  private String url;

  OpenUrlClickListener3(DownloadStartListener downloadStartListener, String url)
  {
    this.owner = downloadStartListener;
    this.url = url;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent("android.intent.action.VIEW");
    intent.setData(Uri.parse(this.url));
    this.owner.webView.context.startActivity(intent);
  }
}
