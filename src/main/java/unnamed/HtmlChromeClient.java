/*
 * WebChromeClient for the HTML screen that wraps a base client and itself handles file inputs in
 * pages and JavaScript alerts. File requests store the page's ValueCallback on the activity and
 * then open a system chooser under request code 1.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.peldevik.client2791147.HtmlModeActivity;
import org.peldevik.client2791147.MyWebChromeClient;
import org.peldevik.client2791147.R;

final class HtmlChromeClient extends MyWebChromeClient {
	private HtmlModeInitializer owner;
	HtmlChromeClient(final HtmlModeInitializer owner,final WebChromeClient baseWebChromeClient) {
		super(baseWebChromeClient);
		this.owner = owner;
	}

	@Override
	public final void openFileChooser(final ValueCallback fileCallback,
			final String acceptType, final String capture) {
		// This overload and the next replace any stored callback and limit the chooser to images,
		// whatever acceptType asks for.
		HtmlModeActivity.setFileCallback(owner.host.activity,fileCallback);
		final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		owner.host.activity.startActivityForResult(Intent.createChooser(i,
				owner.host.activity.getString(R.string.messagestring12)), 1);
	}

	@Override
	public final void openFileChooser(final ValueCallback fileCallback,
			final String acceptType) {
		HtmlModeActivity.setFileCallback(owner.host.activity,fileCallback);
		final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		owner.host.activity.startActivityForResult(Intent.createChooser(i,
				owner.host.activity.getString(R.string.messagestring12)), 1);
	}

	@Override
	public final void openFileChooser(final ValueCallback fileCallback) {
		// The one-argument form opens a chooser for any file type, but only when no callback is
		// already pending, so a second request made while one is open is dropped.
		if (HtmlModeActivity.getFileCallback(owner.host.activity) == null) {
			HtmlModeActivity.setFileCallback(owner.host.activity,fileCallback);
			final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			owner.host.activity.startActivityForResult(Intent.createChooser(i,
					owner.host.activity.getString(R.string.selectfile)), 1);
		}
	}

	@Override
	public final boolean onJsAlert(final WebView view,final String url,final String message,
			final JsResult result) {
		final AlertDialog.Builder b = new AlertDialog.Builder(owner.host.activity)
				.setTitle(R.string.prompt).setMessage(message)
				.setNegativeButton(R.string.close,new JsAlertOkListener(this));
		b.setCancelable(false);
		b.create();
		b.show();
		// Cancelling the JsResult at once lets the script continue without waiting for the dialog;
		// returning true keeps the WebView from showing its own alert.
		result.cancel();
		return true;
	}
}
