/*
 * Retry handler for the load-error dialog: shows the grid view's progress dialog again and reruns
 * the view's load task, repeating the fetch that failed.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.CListGridImgTxtView;

final class ErrorRetryListener implements DialogInterface.OnClickListener {
    private GridErrorRunnable errorTask;

    ErrorRetryListener(GridErrorRunnable gridErrorRunnable) {
        this.errorTask = gridErrorRunnable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        CListGridImgTxtView.getProgressDialog(this.errorTask.loadTask.gridView).show();
        // A fresh thread is used because GridLoadTask calls ApiClient.fetchPage off the UI thread
        // and posts its results through the view's handler.
        new Thread(CListGridImgTxtView.getLoadTask(this.errorTask.loadTask.gridView)).start();
    }
}
