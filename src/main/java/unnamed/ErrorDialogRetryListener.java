/*
 * Positive-button handler for the gallery load-error dialog: it shows the view's progress dialog
 * again and reruns the view's fetch task on a new background thread, repeating the failed request.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.CListGalleryView;

final class ErrorDialogRetryListener implements DialogInterface.OnClickListener
{
	private GalleryErrorDialogTask dialog;

	ErrorDialogRetryListener(GalleryErrorDialogTask dialog)
	{
		this.dialog = dialog;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which)
    {
		CListGalleryView.getProgressDialog(this.dialog.parent.view).show();
		new Thread(CListGalleryView.getFetchTask(this.dialog.parent.view)).start();
    }
}
