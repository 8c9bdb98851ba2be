/*
 * Runnable posted to the gallery's root view after a failed fetch. On the UI thread it shows an
 * alert with the exception message, a retry button that reruns the fetch and a close button that
 * finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListGalleryView;

final class GalleryErrorDialogTask implements Runnable
{
	private Exception error;
	final GalleryFetchTask parent;

	GalleryErrorDialogTask(GalleryFetchTask parent, Exception error)
	{
		this.parent = parent;
		this.error = error;
	}

	@Override
    public final void run()
    {
    	// Exceptions from building or showing the alert are caught and ignored, so no dialog
    	// appears in that case.
    	try
    	{
    		new AlertDialog.Builder(CListGalleryView.getActivity(parent.view)).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(error.getMessage()).setPositiveButton(R.string.retry, new ErrorDialogRetryListener(this)).setNegativeButton(R.string.close, new ErrorDialogCloseListener(this)).show();
    	}
    	catch(Exception e)
    	{
    		
    	}
    }
}
