/*
 * Shows the message of a caught exception in a dialog that offers a retry through
 * ReloadClickListener2 or closing the app through ExitClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.main;

public final class ErrorDialogRunnable implements Runnable {
	private Exception error;
	final main activity;

	public ErrorDialogRunnable(main activity, Exception error){
		this.activity = activity;
		this.error = error;
	}
 /**
  * Must run on the UI thread, since it builds and shows a dialog.
  */
 public final void run()
 {
   new AlertDialog.Builder(this.activity).setIcon(R.drawable.icon32x32)
     .setTitle(R.string.prompt)
     .setMessage(error.getMessage())
     .setPositiveButton(R.string.retry, new ReloadClickListener2(this))
     .setNegativeButton(R.string.closeapp, new ExitClickListener(this))
     .show();
 }
}
