/*
 * Confirms logout: it shows the option-list activity's progress helper, then starts LogoutTask on
 * a new thread; the task's result runnables dismiss that helper again.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.OptionListActivity;

final class LogoutClickListener implements DialogInterface.OnClickListener {

	final ConfirmDialogClickListener owner;

	LogoutClickListener(ConfirmDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		OptionListActivity.getHelper(owner.parent.activity).show();

		Thread logoutTask = new Thread(new LogoutTask(this));
		logoutTask.start();
	}

}
