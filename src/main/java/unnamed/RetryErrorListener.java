package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeiboDetailPageView;

final class RetryErrorListener implements DialogInterface.OnClickListener {
	/** The error dialog. */
	private ErrorDialogRunnable4 errorDialog;
	
	/**
	 * Instantiates a new retry error listener.
	 * 
	 * @param errorDialogRunnable4 the error dialog runnable4
	 */
	RetryErrorListener(ErrorDialogRunnable4 errorDialogRunnable4) {
		this.errorDialog = errorDialogRunnable4;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		(new Thread(WeiboDetailPageView.getLoadHtmlTask(errorDialog.loader.view))).start();
		// The error path dismissed the progress dialog, so it is shown again while the load reruns
		// on its own thread.
		WeiboDetailPageView.getProgressDialog(errorDialog.loader.view).show();
	}
}
