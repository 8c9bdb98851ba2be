/*
 * Applies a new check-interval choice: it shows the matching label as the summary, saves the value
 * under interval in the shared preferences file, and restarts the polling service when the push
 * type is http so the new interval takes effect.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import org.peldevik.client2791147.CheckNewService;
import org.peldevik.client2791147.LocalSettingsActivity;
import org.peldevik.client2791147.R;

public final class IntervalChangeListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity settings;
	private ListPreference preference;

	public IntervalChangeListener(LocalSettingsActivity localSettingsActivity, ListPreference listPreference) {
		settings = localSettingsActivity;
		preference = listPreference;
	}

	@Override
	public final boolean onPreferenceChange(Preference mypreference, Object value) {
		// A linear search over the first three interval values finds the label index; if the value
		// is the second entry, the loop stops at index 1 and the summary becomes the second label.
		int index = 0;
		for (index = 0; index < 3; ++index) {
			if (settings.intervalValues[index].equals(value))
				break;
		}

		preference.setSummary(settings.intervalLabels[index]);

		SharedPreferences preferences = settings.getSharedPreferences("org.peldevik.client2791147_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("interval", (String) value);
		editor.commit();

		if (settings.getString(R.string.PushType).equals("http")) {
			settings.stopService(new Intent(settings, CheckNewService.class));
			settings.startService(new Intent(settings, CheckNewService.class));
		}

		return true;

	}

}
