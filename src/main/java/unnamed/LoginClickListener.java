/*
 * Reads the login form when the login button is tapped and, if both fields hold text after
 * trimming, runs LoginTask on a new thread so the network call stays off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import org.peldevik.client2791147.LoginActivity;

final class LoginClickListener implements View.OnClickListener {

	final LoginView view;

	private EditText usernameField;
	private EditText passwordField;

	LoginClickListener(LoginView loginView, LoginActivity loginActivity, EditText usernameText, EditText passwordText) {
		view = loginView;

		usernameField = usernameText;
		passwordField = passwordText;
	}

	@Override
	public final void onClick(View v) {
		String username = usernameField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();

		// When either field is empty, the tap does nothing and no message is shown.
		if (username != null && password != null && !username.equals("") && !password.equals("")) {
			Thread loginTask = new Thread(new LoginTask(this, username, password));
			loginTask.start();
		}
	}

}
