/*
 * Builds the settings screen in code: two check boxes and three lists, each keyed to a preference
 * the background check reads. Each preference is added to the screen before its summary is set.
 * Each one gets its own change listener, given this activity and that preference.
 */
package org.peldevik.client2791147;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import unnamed.BackgroundNotifyChangeListener;
import unnamed.EndTimeChangeListener;
import unnamed.IntervalChangeListener;
import unnamed.StartTimeChangeListener;
import unnamed.VibrateChangeListener;

/**
 * 本地设置：后台通知、检查间隔、检查时段、振动。Values live in the default preferences file
 * org.peldevik.client2791147_preferences, where CheckNewService and CheckAlarmReceiver read them.
 */
public class LocalSettingsActivity extends PreferenceActivity {

	/** Check intervals in minutes, and their labels. */
	public String[] intervalValues = { "15", "30", "60" };
	/**
	 * Parallel to intervalValues; for example, index 1 pairs "30" with "30分钟".
	 */
	public String[] intervalLabels = { "15分钟", "30分钟", "1小时" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read directly only for the start and end hour summaries.
		SharedPreferences prefs = getSharedPreferences("org.peldevik.client2791147_preferences", MODE_PRIVATE);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(screen);

		CheckBoxPreference notify = new CheckBoxPreference(this);
		notify.setKey("bgnotification");
		notify.setTitle("后台通知");
		notify.setDefaultValue(true);
		// Adding the preference to the screen loads the stored value, or the default if none is
		// stored, so isChecked below reflects the saved setting.
		screen.addPreference(notify);
		notify.setSummary(notify.isChecked() ? getString(R.string.turnon) : getString(R.string.turnoff));
		notify.setOnPreferenceChangeListener(new BackgroundNotifyChangeListener(this, notify));

		ListPreference interval = new ListPreference(this);
		interval.setKey("interval");
		interval.setTitle("检查间隔");
		interval.setEntries(intervalLabels);
		interval.setEntryValues(intervalValues);
		interval.setDefaultValue("30");
		screen.addPreference(interval);
		// getEntry maps the stored value to its label, for example "60" gives "1小时". It returns
		// null when the stored value is not in intervalValues.
		interval.setSummary(interval.getEntry());
		interval.setOnPreferenceChangeListener(new IntervalChangeListener(this, interval));

		// The hours 0 to 23 serve as both labels and stored values.
		String[] hours = new String[24];
		for (int i = 0; i < hours.length; i++) {
			hours[i] = String.valueOf(i);
		}
		ListPreference startTime = new ListPreference(this);
		startTime.setKey("starttime");
		startTime.setTitle("开始时间");
		startTime.setEntries(hours);
		startTime.setEntryValues(hours);
		startTime.setDefaultValue("8");
		screen.addPreference(startTime);
		// Shows the stored hour followed by the oclock string; the hour is "8" when none is
		// stored.
		startTime.setSummary(prefs.getString("starttime", "8") + getString(R.string.oclock));
		startTime.setOnPreferenceChangeListener(new StartTimeChangeListener(this, startTime));

		ListPreference endTime = new ListPreference(this);
		endTime.setKey("endtime");
		endTime.setTitle("结束时间");
		endTime.setEntries(hours);
		endTime.setEntryValues(hours);
		endTime.setDefaultValue("22");
		screen.addPreference(endTime);
		// The end hour defaults to "22". An end earlier than the start is allowed, and
		// CheckAlarmReceiver reads it as a window over midnight.
		endTime.setSummary(prefs.getString("endtime", "22") + getString(R.string.oclock));
		endTime.setOnPreferenceChangeListener(new EndTimeChangeListener(this, endTime));

		CheckBoxPreference vibrate = new CheckBoxPreference(this);
		vibrate.setKey("vibrate");
		vibrate.setTitle("振动提醒");
		vibrate.setDefaultValue(false);
		screen.addPreference(vibrate);
		// Same pattern as the notification box, with a default of off.
		vibrate.setSummary(vibrate.isChecked() ? getString(R.string.turnon) : getString(R.string.turnoff));
		vibrate.setOnPreferenceChangeListener(new VibrateChangeListener(this, vibrate));
	}
}
