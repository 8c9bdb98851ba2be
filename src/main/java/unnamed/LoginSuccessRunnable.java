/*
 * Posted to the login view's handler after a successful login; shows the status message as a short
 * toast, then finishes the login activity.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable {
	
	private LoginByPhoneRunnable owner;
	private LoginResult result;

	LoginSuccessRunnable(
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
		WeShopLoginView
				.getActivity(owner.owner.loginView).finish();
	}
}
