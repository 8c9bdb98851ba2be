/*
 * Shows an alert dialog with the failed page load's exception message. Its retry button restarts
 * loading through RetryDialogListener, and its close button finishes the activity through
 * CloseDialogListener.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListView;

//错误对话框
 final class ErrorDialogTask3 implements Runnable {
    

	final PageLoadTask loader;

	ErrorDialogTask3(PageLoadTask pageloadtask, Exception exception) {
        loader = pageloadtask;
        
        error = exception;
    }

    private Exception error;
	
	public final void run() {
		// Any exception while building or showing the dialog is caught, and then no dialog
		// appears.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(CListView.getActivity(loader.listView));
			builder.setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(error.getMessage()).setPositiveButton(R.string.retry, new RetryDialogListener(this)).setNegativeButton(R.string.close, new CloseDialogListener(this)).show();
		} catch (Exception ex) {
		}
	}

}
