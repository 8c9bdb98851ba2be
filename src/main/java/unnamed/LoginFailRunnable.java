/*
 * Shows the server's rejection message from a failed login response as a long toast, run through
 * the login activity's handler.
 */
package unnamed;

import android.widget.Toast;

final class LoginFailRunnable implements Runnable {

	private LoginTask task;
	private LoginResponse response;

	LoginFailRunnable(LoginTask loginTask, LoginResponse loginResponse) {
		task = loginTask;
		response = loginResponse;
	}

	@Override
	public final void run() {
		Toast.makeText(task.listener.view.activity, response.result.message, Toast.LENGTH_LONG).show();
	}

}
