/*
 * Confirm button of the download prompt: hands the download URL to the system as an ACTION_VIEW
 * intent, so another app such as a browser handles it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;

final class DownloadConfirmListener implements OnClickListener {
	private HtmlDownloadListener owner;
	private String url;

	DownloadConfirmListener(final HtmlDownloadListener owner,final String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		// The listener holds no context of its own, so the HTML activity reached through the owner
		// chain starts the intent.
		owner.owner.host.activity.startActivity(i);
	}
}
