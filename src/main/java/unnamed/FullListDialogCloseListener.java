/*
 * Negative-button handler for the full-list load-error dialog: it finishes the activity holding
 * the list view, reached through the error task's parent fetch task.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.CListFullView;

final class FullListDialogCloseListener implements DialogInterface.OnClickListener
{
	private FullListErrorDialogTask task;

	FullListDialogCloseListener(FullListErrorDialogTask task)
	{
		this.task = task;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which)
    {
	    CListFullView.getActivity(this.task.parent.view).finish();
    }
}
