/*
 * Runnable posted to the list's root view after a failed fetch, so it runs on the UI thread. It
 * shows an alert with the exception message and with retry and close buttons wired to the two
 * full-list dialog listeners.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListFullView;

final class FullListErrorDialogTask implements Runnable
{
	private Exception error;
	final FullListFetchTask parent;

	FullListErrorDialogTask(FullListFetchTask parent, Exception error)
	{
		this.parent = parent;
		this.error = error;
	}

	@Override
    public final void run() 
    {
    	// Any exception thrown while building or showing the alert is caught and ignored, so the
    	// task then ends without a dialog.
    	try
    	{
    		new AlertDialog.Builder(CListFullView.getActivity(parent.view)).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(error.getMessage()).setPositiveButton(R.string.retry, new FullListDialogRetryListener(this)).setNegativeButton(R.string.close, new FullListDialogCloseListener(this)).show();
    	}
    	catch(Exception e)
    	{
    		
    	}
    }
}
