/*
 * Negative-button handler for the gallery load-error dialog: it finishes the activity hosting the
 * gallery view, reached through the dialog task's parent fetch task.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.CListGalleryView;

final class ErrorDialogCloseListener implements DialogInterface.OnClickListener
{
	private GalleryErrorDialogTask dialog;

	ErrorDialogCloseListener(GalleryErrorDialogTask dialog)
	{
		this.dialog = dialog;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which)
    {
	    CListGalleryView.getActivity(this.dialog.parent.view).finish();	    
    }
}
