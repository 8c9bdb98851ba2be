/*
 * Posted to the login view's handler after a failed login; shows the status message from the
 * LoginResult as a short toast and leaves the activity open.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.view.WeShopLoginView;

final class LoginFailRunnable2 implements Runnable {
	
	private LoginByPhoneRunnable owner;
	private LoginResult result;

	LoginFailRunnable2(
			LoginByPhoneRunnable loginbyphonerunnable,
			LoginResult hautologin) {
		super();
		owner = loginbyphonerunnable;
		result = hautologin;
	}

	public final void run() {
		Toast.makeText(
				WeShopLoginView
						.getActivity(owner.owner.loginView),
				result.status.message, Toast.LENGTH_SHORT)
				.show();
	}
}
