/*
 * Shows the message of an exception thrown during login as a long toast; LoginTask posts it to the
 * login activity's handler so it runs on the UI thread.
 */
package unnamed;

import android.widget.Toast;

final class LoginErrorRunnable implements Runnable {

	private LoginTask task;
	private Exception error;

	LoginErrorRunnable(LoginTask loginTask, Exception exception) {
		task = loginTask;
		error = exception;
	}

	@Override
	public final void run() {
		Toast.makeText(task.listener.view.activity, error.getMessage(), Toast.LENGTH_LONG).show();
	}

}
