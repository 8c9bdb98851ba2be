/*
 * Retry button of the ErrorDialogTask2 dialog: it shows the grid view's progress dialog again and
 * reruns the loader on a new thread with the page and request unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.CListGridView;

final class RetryClickListener4 implements android.content.DialogInterface.OnClickListener {
	private ErrorDialogTask2 errorTask;

	RetryClickListener4(ErrorDialogTask2 errorTask2) {
		errorTask = errorTask2;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		CListGridView.getProgressDialog(errorTask.loader.gridView).show();
		(new Thread(CListGridView.getLoader(errorTask.loader.gridView))).start();
	}
}
