/*
 * Positive button of the exit prompt raised by GoBackOrExitClickListener: sets RESULT_OK on the
 * host activity, closes all activities through MyApplication, then ends the process with
 * System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import org.peldevik.client2791147.MyApplication;

final class ExitConfirmListener implements OnClickListener {
	private GoBackOrExitClickListener holder;

	ExitConfirmListener(final GoBackOrExitClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(final DialogInterface dialog,final int which) {
		holder.parent.host.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.finishAll();
		System.exit(0);
	}
}
