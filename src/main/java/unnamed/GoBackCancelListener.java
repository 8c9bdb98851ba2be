/*
 * Cancel handler of the exit prompt shown by GoBackClickListener. It only sets RESULT_CANCELED on
 * the activity, which stays open.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

final class GoBackCancelListener implements
		DialogInterface.OnClickListener 
{
	private GoBackClickListener parent;
	
	GoBackCancelListener(GoBackClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		parent.parent.host.activity.setResult(Activity.RESULT_CANCELED);
	}

}
