/*
 * Runs UpdateCheckTask on a new thread, so the update request is made off the thread that handles
 * the tap.
 */
package unnamed;

import android.view.View;

final class UpdateCheckClickListener implements View.OnClickListener 
{
	final OptionListAdapter parent;
	
	UpdateCheckClickListener(OptionListAdapter parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) 
	{
		UpdateCheckTask task = new UpdateCheckTask(this);
		new Thread(task).start();
	}
}
