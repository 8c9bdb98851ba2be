/*
 * Handles taps on the account-management list by mapping the tapped row index to one of four
 * screens and starting it from the view's owning activity. Rows 0 to 3 open username change,
 * password change, login and user info in that order, matching the label order that
 * ManageAccountView builds.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.peldevik.client2791147.ChangePasswordActivity;
import org.peldevik.client2791147.ChangeUsernameActivity;
import org.peldevik.client2791147.LoginActivity;
import org.peldevik.client2791147.ManageAccountActivity;
import org.peldevik.client2791147.UserInfoActivity;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {

	private ManageAccountView layout;

	AccountItemClickListener(ManageAccountView manageAccountView, ManageAccountActivity manageAccountActivity) {
		layout = manageAccountView;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent intent = new Intent();

		switch (position) {
		case 0:
			intent.setClass(layout.activity, ChangeUsernameActivity.class);
			break;
		case 1:
			intent.setClass(layout.activity, ChangePasswordActivity.class);
			break;
		case 2:
			intent.setClass(layout.activity, LoginActivity.class);
			break;
		case 3:
			intent.setClass(layout.activity, UserInfoActivity.class);
			break;
		}

		// Every opened screen receives isExtends set to true, whichever row was tapped.
		intent.putExtra("isExtends", true);
		layout.activity.startActivity(intent);
	}

}
