/*
 * Shows an About dialog when an option row is tapped. The dialog is built from string resources
 * plus the user name stored in the private "login" preferences. Its OK button goes to
 * AboutDismissListener. An account-management button is added only when the activity's hideAccount
 * flag is false, and it goes to AccountManageListener, which reaches the activity through this
 * listener's parent field.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.peldevik.client2791147.R;

final class AboutClickListener implements View.OnClickListener 
{
	final OptionListAdapter parent;
	
	AboutClickListener(OptionListAdapter parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) 
	{
		// A missing "username" entry yields an empty string, so the account line then shows only
		// its label and the full-width colon.
		SharedPreferences prefs = parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		String name = prefs.getString("username", "");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity) 
		.setIcon(R.drawable.icon32x32)   
		.setTitle(R.string.about)   
		.setMessage(parent.activity.getString(R.string.currentaccount) + "：" +
                    name + "\n" + 
		            parent.activity.getString(R.string.currentversion) + "：" + 
                    parent.activity.getString(R.string.softversionshow) + "\n" + 
		            parent.activity.getString(R.string.publishedtime) + "：" + 
                    parent.activity.getString(R.string.softupdatetime) + "\n" +
                    parent.activity.getString(R.string.websiteaddress) + "：" +
                    parent.activity.getString(R.string.WebSite) + "\n" + 
                    parent.activity.getString(R.string.developby) + "：" + 
                    parent.activity.getString(R.string.DevelopName) + "\n" + 
                    parent.activity.getString(R.string.copyrightby) + "：" + 
                    parent.activity.getString(R.string.CopyRight))   
		.setNegativeButton(R.string.ensure, new AboutDismissListener(this));
		// When the account is hidden, the dialog offers only the dismiss button.
		if (!parent.activity.hideAccount)
			builder.setPositiveButton(R.string.accountmanagement, new AccountManageListener(this));
		builder.show();
	}
}
