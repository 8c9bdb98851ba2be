/*
 * Dialog button handler that starts a RegisterTask on the startup activity, reached through the
 * prompt task that created it.
 */
package unnamed;

import android.content.DialogInterface;

final class AutoRegClickListener
	implements DialogInterface.OnClickListener
{
	private ShowRegPromptTask owner;
	
	AutoRegClickListener(ShowRegPromptTask showregpromptitems)
	{
		this.owner = showregpromptitems;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		new RegisterTask(this.owner.owner.activity).execute();
	}
}
