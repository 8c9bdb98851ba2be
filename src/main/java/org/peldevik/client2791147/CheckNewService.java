/*
 * Schedules a repeating wake-up alarm that broadcasts to CheckAlarmReceiver at the interval stored
 * in the preferences, and cancels it when the service is destroyed. Each start rereads the
 * settings, so starting again after a change reschedules with the new interval.
 */
package org.peldevik.client2791147;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import unnamed.CheckNewBinder;

/**
 * 后台检查新内容：按设置的间隔（分钟）定时唤起 CheckAlarmReceiver。Stops at once when background
 * notification is off.
 */
public class CheckNewService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SharedPreferences prefs = getSharedPreferences("org.peldevik.client2791147_preferences", MODE_PRIVATE);
		// With notification off, it stops and returns START_NOT_STICKY so the system does not
		// recreate the service.
		if (!prefs.getBoolean("bgnotification", true)) {
			stopSelf();
			return START_NOT_STICKY;
		}
		// Same default as the interval setting in LocalSettingsActivity.
		long interval = Long.parseLong(prefs.getString("interval", "30")) * 60 * 1000;
		// With the default "30", the period is 30 * 60 * 1000 = 1,800,000 ms. A non-numeric stored
		// value makes Long.parseLong throw.
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// The first alarm fires one period from now, not at once. RTC_WAKEUP wakes the device, and
		// an equal PendingIntent replaces any earlier alarm instead of adding a second one.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, alarmIntent());
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(alarmIntent());
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new CheckNewBinder(this);
	}

	/**
	 * Same request code and intent every time, so the cancel in onDestroy matches the alarm set in
	 * onStartCommand.
	 */
	private PendingIntent alarmIntent() {
		return PendingIntent.getBroadcast(this, 0, new Intent(this, CheckAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
