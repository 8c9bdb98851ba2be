/*
 * Builds the login screen from the login layout, wires the login button to a LoginClickListener
 * that holds both input fields, and sets the activity's title to the user-login string. The
 * activity field is how the listener and LoginTask reach the hosting activity.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.peldevik.client2791147.LoginActivity;
import org.peldevik.client2791147.R;

public final class LoginView extends RelativeLayout {

	final LoginActivity activity;

	public LoginView(LoginActivity loginActivity, Context context) {
		super(context);

		activity = loginActivity;

		inflate(context, R.layout.login, this);

		EditText usernameText = (EditText) findViewById(R.id.username);
		EditText passwordText = (EditText) findViewById(R.id.password);

		TextView loginButton = (TextView) findViewById(R.id.login);
		loginButton.setOnClickListener(new LoginClickListener(this, loginActivity, usernameText, passwordText));

		loginActivity.showTitledList(getResources().getString(R.string.userlogin), null);
	}

}
