package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeiboDetailPageView;

final class ErrorDialogRunnable4 implements Runnable {
	/** The loader. */
	final LoadHtmlRunnable loader;
	
	/** The error. */
	private Exception error;
	
	/**
	 * Instantiates a new error dialog runnable4.
	 * 
	 * @param loadHtmlRunnable the load html runnable
	 * @param exception the exception
	 */
	ErrorDialogRunnable4(LoadHtmlRunnable loadHtmlRunnable, Exception exception) {
		this.loader = loadHtmlRunnable;
		this.error = exception;
	}
	
	@Override
	public final void run() {
		// Retry reruns the load and Close finishes the activity; a failure to show the dialog,
		// such as after the activity is gone, is only logged.
		try { 
			(new AlertDialog.Builder(WeiboDetailPageView.getActivity(loader.view)))
			.setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
			.setMessage(error.getMessage())
			.setPositiveButton(R.string.retry, new RetryErrorListener(this))
			.setNegativeButton(R.string.close, new CloseErrorListener(this))
			.show();
		} catch (Exception e) { e.printStackTrace(); }
	}
}
