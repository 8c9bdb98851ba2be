package org.peldevik.client2791147;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

import unnamed.CheckNewThread;

/**
 * Woken by CheckNewService's alarm: inside the set hours it checks for new content on a
 * worker thread, which notifies through notificationManager.
 */
public class CheckAlarmReceiver extends BroadcastReceiver {

	/** New items notified and not yet opened. */
	public static int unreadCount;
	public NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = context.getSharedPreferences("org.peldevik.client2791147_preferences", Context.MODE_PRIVATE);
		int start = Integer.parseInt(prefs.getString("starttime", "8"));
		int end = Integer.parseInt(prefs.getString("endtime", "22"));
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// A window such as 22 to 6 runs over midnight.
		boolean inside = start <= end ? (hour >= start && hour <= end) : (hour >= start || hour <= end);
		if (!inside) {
			return;
		}
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		new CheckNewThread(this, context).start();
	}
}
