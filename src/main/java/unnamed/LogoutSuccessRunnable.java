/*
 * Completes a successful logout on the UI thread: it clears MyApplication.wxEnabled, returns
 * result code 10099 with the isFromUserInfo extra to the caller, shows a success toast, finishes
 * the activity and dismisses the progress helper.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import org.peldevik.client2791147.MyApplication;
import org.peldevik.client2791147.OptionListActivity;
import org.peldevik.client2791147.R;

final class LogoutSuccessRunnable implements Runnable {

	private LogoutTask task;

	LogoutSuccessRunnable(LogoutTask logoutTask) {
		task = logoutTask;
	}

	@Override
	public final void run() {
		MyApplication.wxEnabled = false;
		Intent intent = new Intent();
		intent.putExtra("isFromUserInfo", task.parent.owner.parent.activity.fromUserInfo);
		// setResult must come before finish so the result code and extra reach the caller.
		task.parent.owner.parent.activity.setResult(10099, intent);
		Toast.makeText(task.parent.owner.parent.activity, task.parent.owner.parent.activity.getString(R.string.logoutuserok), Toast.LENGTH_SHORT)
				.show();
		task.parent.owner.parent.activity.finish();
		OptionListActivity.getHelper(task.parent.owner.parent.activity).dismiss();
	}
}
