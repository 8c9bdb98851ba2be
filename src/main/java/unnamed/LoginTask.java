/*
 * Performs the login request off the UI thread: it builds the UserLogin URL from the encoded
 * username and password plus the common parameters, loads the JSON reply and parses it into a
 * LoginResponse. On success it stores the login string both in ServerConfig and in the login
 * preferences, then closes the activity with RESULT_OK; on rejection or on any exception it posts
 * a toast runnable to the activity's handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.net.URLEncoder;

import org.peldevik.client2791147.LoginActivity;

final class LoginTask implements Runnable {

	final LoginClickListener listener;

	private String username;
	private String password;

	LoginTask(LoginClickListener loginClickListener, String myusername, String mypassword) {
		listener = loginClickListener;

		username = myusername;
		password = mypassword;
	}

	@Override
	public final void run() {
		try {
			LoginActivity activity = listener.view.activity;

			String baseUrl = ServerConfig.getBaseUrl(activity, "");
			// URLEncoder.encode keeps characters such as & or = in the credentials from breaking
			// the query string.
			String url = baseUrl + "/passport/UserLogin." + ServerConfig.extension + "?"
					+ "u=" + URLEncoder.encode(username)
					+ "&p=" + URLEncoder.encode(password)
					+ ServerConfig.getCommonParams(activity);

			JsonObject root = HttpHelper.loadJson(activity, url, 0, false, true);
			LoginResponse response = new LoginResponse(root);

			if (response.result.success) {
				ServerConfig.loginStr = response.loginString;

				SharedPreferences preferences = listener.view.activity.getSharedPreferences("login", Context.MODE_PRIVATE);

				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("loginstr", response.loginString);
				editor.putString("username", username);
				editor.putString("password", "");
				editor.commit();

				listener.view.activity.setResult(Activity.RESULT_OK);
				listener.view.activity.finish();
			} else {
				LoginActivity.getHandler(listener.view.activity).post(new LoginFailRunnable(this, response));
			}
		} catch (Exception e) {
			LoginActivity.getHandler(listener.view.activity).post(new LoginErrorRunnable(this, e));
		}
	}

}
