/*
 * Positive button of the exit prompt: sets RESULT_OK on the hosting activity, asks MyApplication
 * to finish every activity, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import org.peldevik.client2791147.MyApplication;

final class BackDialogConfirmListener implements OnClickListener {
	private HtmlBackTouchListener holder;

	BackDialogConfirmListener(final HtmlBackTouchListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		holder.owner.host.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.finishAll();
		// System.exit(0) ends the process, so nothing after it runs.
		System.exit(0);
	}
}
