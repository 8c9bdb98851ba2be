/*
 * Shows a notice dialog with the given message. Its confirm button saves the notice state and may
 * open notifyId, and its other button just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.main;

public final class UpdateNoticeRunnable implements Runnable {
	final main activity;
	final String notifyId;
	private String message;
	final String lastNotifyId;
	final String lastCheckDate;

	public UpdateNoticeRunnable(final main  activity, String notifyId, String message, String lastNotifyId, String lastCheckDate){
		this.activity =activity;
		this.notifyId=notifyId;
		this.message=message;
		this.lastNotifyId=lastNotifyId;
		this.lastCheckDate=lastCheckDate;
	}
 public final void run()
 {
   String str = activity.getString(R.string.update);
   // This local holds the negative button's label; the dialog text comes from the field
   // this.message.
   String message = activity.getString(R.string.later);
   // With an empty notifyId the buttons read notremind and laterremind instead of update and
   // later, since there is no URL to open.
   if (this.notifyId.equals("")){
      str = activity.getString(R.string.notremind);
      message = activity.getString(R.string.laterremind);
   }
   new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32)
     .setTitle(R.string.notice)
     .setMessage(this.message)
     .setPositiveButton(str, new NoticeConfirmClickListener(this))
     .setNegativeButton(message, new DismissNoticeClickListener(this))
     .show();
 }
}
