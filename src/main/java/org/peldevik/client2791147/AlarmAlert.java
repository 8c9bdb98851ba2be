/*
 * Shows a new-content alert built from the notification intent's extras, and clears the unread
 * count before the dialog appears. The extras are copied into an AlarmInfo that goes to the
 * positive button's listener; the negative button's listener gets only the activity.
 */
package org.peldevik.client2791147;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import unnamed.AlarmFinishListener;
import unnamed.AlarmInfo;
import unnamed.AlarmMainOpenListener;

/**
 * Opened from the new-content notification: shows the new content and offers to open the app.
 */
public class AlarmAlert extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the intent has no extras, the AlarmInfo fields keep their defaults. When the extras
		// lack NewContent, the message falls back to an empty string.
		AlarmInfo info = new AlarmInfo();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			info.scId = extras.getInt("SCID");
			info.softId = extras.getInt("SoftID");
			info.newLastId = extras.getLong("NewLastID");
			info.newContent = extras.getString("NewContent", "");
			info.trackType = extras.getInt("ZhuiType");
			info.trackId = extras.getInt("ZhuiID");
		}
		// Reset as soon as the alert opens, whichever button is pressed later.
		CheckAlarmReceiver.unreadCount = 0;
		// Not cancelable, so back or an outside touch cannot dismiss it; only the two buttons end
		// the dialog.
		new AlertDialog.Builder(this)
			.setIcon(R.drawable.icon32x32)
			.setTitle(getString(R.string.new_) + getString(R.string.app_name) + getString(R.string.message))
			.setMessage(info.newContent)
			.setPositiveButton(R.string.ensure, new AlarmMainOpenListener(this, info))
			.setNegativeButton(R.string.close, new AlarmFinishListener(this))
			.setCancelable(false)
			.show();
	}
}
