/*
 * Asks the user before any WebView download starts. The confirm button opens the download URL
 * through OpenUrlClickListener, and cancel just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.main;

public final class DownloadConfirmListener2 implements DownloadListener {
   final main activity;

   public DownloadConfirmListener2(main theactivity){
	   this.activity=theactivity;
   }

   @Override
   public final void onDownloadStart(final String paramString1, String paramString2, String paramString3, String paramString4, long paramLong) {
     new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32)
       .setTitle(R.string.prompt)
       .setMessage(R.string.warnstring3)
       .setPositiveButton(R.string.ensure, new OpenUrlClickListener(this, paramString1))
       .setNegativeButton(R.string.cancel, new CancelDialogClickListener(this))
       .show();
   }
}
