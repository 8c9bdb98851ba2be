/*
 * Intercepts downloads started in the HTML screen's WebView and asks before leaving the app:
 * confirming passes the URL to DownloadConfirmListener, while cancelling does nothing. The user
 * agent, disposition, MIME type and length are ignored; only the URL goes on.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import org.peldevik.client2791147.R;

final class HtmlDownloadListener implements DownloadListener {
	final HtmlModeInitializer owner;

	HtmlDownloadListener(final HtmlModeInitializer owner) {
		this.owner = owner;
	}

	@Override
	public final void onDownloadStart(final String url,final String userAgent,
			final String contentDisposition, final String mimetype,final long contentLength) {
		new AlertDialog.Builder(owner.host.activity)
				.setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
				.setMessage(R.string.warnstring3)
				.setPositiveButton(R.string.ensure,new DownloadConfirmListener(this,url))
				.setNegativeButton(R.string.cancel,new DownloadCancelListener(this)).show();
	}
}
