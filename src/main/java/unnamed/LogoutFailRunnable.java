/*
 * Runs on the option-list activity's handler after a failed or errored logout, showing a short
 * failure toast and dismissing the progress helper that LogoutClickListener showed.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.OptionListActivity;
import org.peldevik.client2791147.R;

final class LogoutFailRunnable implements Runnable {

	private LogoutTask task;

	LogoutFailRunnable(LogoutTask logoutTask) {
		task = logoutTask;
	}

	@Override
	public final void run() {
		Toast.makeText(task.parent.owner.parent.activity, task.parent.owner.parent.activity.getString(R.string.logoutuserfail), Toast.LENGTH_SHORT)
				.show();

		OptionListActivity.getHelper(task.parent.owner.parent.activity).dismiss();
	}
}
