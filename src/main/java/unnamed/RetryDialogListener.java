/*
 * Handles the error dialog's retry button by running the list view's page load task again on a
 * newly started thread.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.CListView;

//重试对话框监听
 final class RetryDialogListener implements android.content.DialogInterface.OnClickListener {
    private ErrorDialogTask3 errorDialog;
    
	RetryDialogListener(ErrorDialogTask3 errordialogtask3)
    {
        errorDialog = errordialogtask3;
    }
    
	public final void onClick(DialogInterface dialog, int i) {
		final Thread thread = new Thread(CListView.getPageLoadTask(errorDialog.loader.listView));
		thread.start();
	}
	
}
