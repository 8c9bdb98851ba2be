package unnamed;

import android.app.Activity;

/**
 * Checks before paying that a user is logged in, and opens the login page when none is.
 */
public final class LoginChecker {
	private Activity activity;

	public LoginChecker(Activity activity) {
		this.activity = activity;
	}

	public final boolean isLoggedIn() {
		return DensityUtil.checkLogin(activity);
	}
}
