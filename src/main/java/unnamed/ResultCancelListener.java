/*
 * Negative button of the exit prompt raised by GoBackOrExitClickListener: it sets RESULT_CANCELED
 * on the host activity and leaves the activity open.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class ResultCancelListener implements OnClickListener {
	private GoBackOrExitClickListener holder;

	ResultCancelListener(final GoBackOrExitClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(final DialogInterface dialog,final int which) {
		holder.parent.host.activity.setResult(Activity.RESULT_CANCELED);
	}
}
