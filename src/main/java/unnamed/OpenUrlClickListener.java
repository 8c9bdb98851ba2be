/*
 * Confirm handler for the download prompt: fires an ACTION_VIEW intent for the download URL from
 * the owning listener's activity and leaves the download to whichever app handles it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlClickListener
  implements DialogInterface.OnClickListener
{
	private DownloadConfirmListener2 owner;
	private String url;
  OpenUrlClickListener(DownloadConfirmListener2 owner, final String URL) {
	this.owner=owner;
	this.url=URL;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt){
    Intent localIntent = new Intent("android.intent.action.VIEW");
    localIntent.setData(Uri.parse(this.url));
    this.owner.activity.startActivity(localIntent);
  }
}
