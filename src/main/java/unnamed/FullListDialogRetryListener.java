/*
 * Positive-button handler for the full-list load-error dialog: it starts the view's fetch task
 * again on a fresh thread, and unlike the gallery retry it shows no progress dialog first.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.CListFullView;

final class FullListDialogRetryListener implements DialogInterface.OnClickListener
{
	private FullListErrorDialogTask task;

	FullListDialogRetryListener(FullListErrorDialogTask task)
	{
		this.task = task;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which)
    {
		new Thread(CListFullView.getFetchTask(task.parent.view)).start();
    }
}
