/*
 * Confirm handler for the notice dialog: stores the last notice id and check date in the prefs
 * store, then opens notifyId as a URL when it is not empty.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.peldevik.client2791147.main;

final class NoticeConfirmClickListener implements DialogInterface.OnClickListener {
	private UpdateNoticeRunnable owner;
	NoticeConfirmClickListener(UpdateNoticeRunnable owner){
		this.owner = owner;
	}
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		main.getPrefsStore(this.owner.activity).putString("NotifyLastID", owner.lastNotifyId);
		main.getPrefsStore(this.owner.activity).putString("NotifyLastCheckDate", owner.lastCheckDate);
		// notifyId is the URI to view; when it is empty, the click only saves the prefs.
		if (!owner.notifyId.equals("")) {
			Intent localIntent = new Intent("android.intent.action.VIEW",
					Uri.parse(owner.notifyId));
			owner.activity.startActivity(localIntent);
		}
	}
}
