/*
 * Cancel button of the download prompt; its click adds nothing beyond AlertDialog's own dismissal
 * of the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DownloadCancelListener implements OnClickListener {
	DownloadCancelListener(final HtmlDownloadListener holder) {
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	}
}
