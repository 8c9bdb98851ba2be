/*
 * Confirm handler of the exit prompt. It sets RESULT_OK, then has MyApplication finish its
 * activities and ends the process with status 0.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import org.peldevik.client2791147.MyApplication;

final class GoBackExitListener implements
		DialogInterface.OnClickListener 
{
	private GoBackClickListener parent;
	
	GoBackExitListener(GoBackClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		// The result is set before the process exit, because nothing in the app runs after
		// System.exit.
		parent.parent.host.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.finishAll();
		System.exit(0);
	}

}
