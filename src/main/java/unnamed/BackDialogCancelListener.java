/*
 * Negative button of the exit prompt from HtmlBackTouchListener: it marks the hosting activity's
 * result as cancelled and leaves the activity running.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class BackDialogCancelListener implements OnClickListener {
	private HtmlBackTouchListener holder;

	BackDialogCancelListener(final HtmlBackTouchListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		holder.owner.host.activity.setResult(Activity.RESULT_CANCELED);
	}
}
