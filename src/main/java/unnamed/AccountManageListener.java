/*
 * Opens ManageAccountActivity from the About dialog's account button, reaching the activity
 * through the About listener and then its adapter.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.peldevik.client2791147.ManageAccountActivity;

final class AccountManageListener implements
		DialogInterface.OnClickListener 
{	
	private AboutClickListener parent;
	
	AccountManageListener(AboutClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		Intent intent = new Intent(parent.parent.activity, ManageAccountActivity.class);
		// The started activity receives an "isExtends" extra set to true.
		intent.putExtra("isExtends", true);
		parent.parent.activity.startActivity(intent);
	}
}
