/*
 * Click handler that hides the soft keyboard using the code field's window token, then runs
 * LoginByPhoneRunnable on a new thread so its network request stays off the UI thread.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopLoginView;

public final class LoginButtonClickListener implements View.OnClickListener {
	
	final WeShopLoginView loginView;

	public LoginButtonClickListener(
			final WeShopLoginView weshoploginview) {
		super();
		loginView = weshoploginview;
	}

	public final void onClick(View v) {
		WeShopLoginView
				.getInputManager(loginView)
				.hideSoftInputFromWindow(
						WeShopLoginView
								.getCodeEdit(loginView)
								.getWindowToken(),
						0);
		new Thread(new LoginByPhoneRunnable(this))
				.start();
	}
}
