/*
 * Shows the update prompt prepared by UpdateCheckTask. It keeps the download URL for
 * UpdateConfirmListener and sends the decline button to UpdateCancelListener. It runs when
 * handler2 processes it, not on the worker thread that created it.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;

final class UpdateDialogTask implements Runnable
{
	final UpdateCheckTask parent;
	/**
	 * Read by UpdateConfirmListener when the user agrees to update.
	 */
	final String url;
	private String message;
	
	UpdateDialogTask(UpdateCheckTask parent, String message, String url)
	{
		this.parent = parent;
		this.message = message;
		this.url = url;
	}
	
	@Override
	public final void run()
	{
		String strOK = parent.parent.parent.activity.
        getString(R.string.ensureupdate);
		String strCancel = parent.parent.parent.activity.
		                   getString(R.string.notupdate);
		new AlertDialog.Builder(parent.parent.parent.activity)
        .setIcon(R.drawable.icon32x32)
        .setTitle(R.string.updatesoftware)
        .setMessage(message)
        .setPositiveButton(strOK, new UpdateConfirmListener(this))
        .setNegativeButton(strCancel, new UpdateCancelListener(this))
        .show();
	}
}
