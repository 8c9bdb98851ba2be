/*
 * Shows the load-failure dialog that GridLoader posts when fetching a page throws: the exception's
 * message, a retry button that reruns the loader and a close button that finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListGridView;

final class ErrorDialogTask2 implements Runnable {
	final GridLoader loader;
	private Exception error;

	ErrorDialogTask2(GridLoader gridLoader,Exception e) {
		loader = gridLoader;
		error = e;
	}

	public final void run() {
		try {
			(new AlertDialog.Builder(CListGridView.getActivity(loader.gridView))).setIcon(R.drawable.icon32x32)
			.setTitle(R.string.prompt).setMessage(error.getMessage())
			.setPositiveButton(R.string.retry, new RetryClickListener4(this))
			.setNegativeButton(R.string.close, new FinishClickListener4(this))
			.show();
		} catch (Exception exception) {
		}
	}
}
