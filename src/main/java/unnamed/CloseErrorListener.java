package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeiboDetailPageView;

final class CloseErrorListener implements DialogInterface.OnClickListener {
	/** The error dialog. */
	private ErrorDialogRunnable4 errorDialog;
	
	/**
	 * Instantiates a new close error listener.
	 * 
	 * @param errorDialogRunnable4 the error dialog runnable4
	 */
	CloseErrorListener(ErrorDialogRunnable4 errorDialogRunnable4) {
		this.errorDialog = errorDialogRunnable4;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Closing finishes the whole activity, not just the dialog, so the user leaves the page
		// whose detail failed to load.
		WeiboDetailPageView.getActivity(errorDialog.loader.view).finish();
	}
}
