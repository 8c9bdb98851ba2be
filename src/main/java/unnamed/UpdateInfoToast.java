/*
 * Shows the server's message from an unsuccessful update response as a long toast, posted through
 * handler2 by UpdateCheckTask.
 */
package unnamed;

import android.widget.Toast;

final class UpdateInfoToast implements Runnable
{
	private UpdateCheckTask parent;
	private UpdateResponse response;
	
	UpdateInfoToast(UpdateCheckTask parent, UpdateResponse response)
	{
		this.parent = parent;
		this.response = response;
	}

	@Override
	public final void run() 
	{
		Toast.makeText(parent.parent.parent.activity, response.result.message, Toast.LENGTH_LONG).show();
	}
}
