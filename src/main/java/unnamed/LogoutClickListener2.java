/*
 * Click handler for the logout or register text on the user-info screen. The login token captured
 * at construction picks one of two dialogs. A non-empty token asks for confirmation to log out. An
 * empty token offers login, manual registration or automatic registration. Each choice is handled
 * by its own listener, which reaches the activity through userInfoView on this object.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.UserInfoActivity;

final class LogoutClickListener2
  implements View.OnClickListener
{

	final UserInfoView userInfoView;
	/**
	 * Snapshot taken when the view was built and not re-read on click. It must not be null, since
	 * onClick calls equals on it.
	 */
	private String loginToken;
	
  LogoutClickListener2(UserInfoView userInfoView, UserInfoActivity activity, String loginToken)
  {
    this.userInfoView = userInfoView;
    this.loginToken = loginToken;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (!loginToken.equals("")) {
      new AlertDialog.Builder(userInfoView.activity)
        .setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(R.string.warnstring8)
        .setPositiveButton(R.string.ensure, new LogoutConfirmListener(this))
        .setNegativeButton(R.string.cancel, new NoOpClickListener(this)).show();
    } else {
      // The positive button logs in, the neutral button opens registration, and the negative
      // button starts automatic registration, so this dialog has no plain cancel button.
      new AlertDialog.Builder(userInfoView.activity)
        .setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
        .setMessage(userInfoView.activity.getString(R.string.FirstStr))
        .setPositiveButton(R.string.login, new LoginNavListener(this))
        .setNeutralButton(R.string.unautoreg, new RegisterNavListener(this))
        .setNegativeButton(R.string.autoreg, new AutoRegisterListener(this)).show();
    }
  }
}
