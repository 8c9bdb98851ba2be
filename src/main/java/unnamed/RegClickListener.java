/*
 * Dialog button handler on the registration prompt that opens RegActivity for a result with
 * request code 1, passing isExtends as true. The startup activity, reached through the prompt's
 * StartupLoader, both launches it and receives the result.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.peldevik.client2791147.RegActivity;

final class RegClickListener extends Object
	implements DialogInterface.OnClickListener
{
	private ShowRegPromptTask owner;
	
	RegClickListener(ShowRegPromptTask showregpromptitems)
	{
		this.owner = showregpromptitems;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		Intent localIntent = new Intent();
		localIntent.setClass(this.owner.owner.activity, RegActivity.class);
		localIntent.putExtra("isExtends", true);
		this.owner.owner.activity.startActivityForResult(localIntent, 1);
	}
}
