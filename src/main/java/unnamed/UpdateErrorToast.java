/*
 * Shows, as a long toast, the message of the exception that ended the update check. It runs when
 * handler2 processes it.
 */
package unnamed;

import android.widget.Toast;

final class UpdateErrorToast implements Runnable
{
	private UpdateCheckTask parent;
	private Exception error;
	
	UpdateErrorToast(UpdateCheckTask parent, Exception error)
	{
		this.parent = parent;
		this.error = error;
	}

	@Override
	public final void run() 
	{
		Toast.makeText(parent.parent.parent.activity, error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
