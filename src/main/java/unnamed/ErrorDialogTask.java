/*
 * Shows a load error as a dialog with the exception message, offering a retry through
 * RetryClickListener2 or closing through CloseClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.ActionView;

final class ErrorDialogTask implements Runnable {
	final ActionLoader loader;
	private Exception exception;

	ErrorDialogTask(ActionLoader actionLoader, Exception exception) {
		this.loader = actionLoader;
		this.exception = exception;
	}

	public final void run() {
		try {
			new AlertDialog.Builder(ActionView.getActivity(this.loader.actionView))
					.setIcon(R.drawable.icon32x32)
					.setTitle(R.string.prompt)
					.setMessage(this.exception.getMessage())
					.setPositiveButton(R.string.retry, new RetryClickListener2(this))
					.setNegativeButton(R.string.close, new CloseClickListener(this))
					.show();
			// The view is marked loaded once the dialog is up; if building or showing the dialog
			// throws, the error is dropped and this flag is not set.
			ActionView.setLoaded(this.loader.actionView, Boolean.valueOf(true));
		} catch (Exception e) {
			return;
		}
	}
}
