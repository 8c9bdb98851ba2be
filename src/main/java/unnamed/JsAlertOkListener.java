/*
 * Close button of the JavaScript alert dialog; its click adds nothing to AlertDialog's default
 * dismissal.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class JsAlertOkListener implements OnClickListener {

	JsAlertOkListener(final HtmlChromeClient holder) {
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	}
}
