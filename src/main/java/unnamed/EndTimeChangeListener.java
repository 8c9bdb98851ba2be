/*
 * Keeps the end-time list preference's summary and the stored endtime value in step with the
 * user's choice, writing with commit so the value is saved before the method returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import org.peldevik.client2791147.LocalSettingsActivity;
import org.peldevik.client2791147.R;

public final class EndTimeChangeListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity settings;
	private ListPreference preference;

	public EndTimeChangeListener(LocalSettingsActivity localSettingsActivity, ListPreference listPreference) {
		settings = localSettingsActivity;
		preference = listPreference;
	}

	@Override
	public final boolean onPreferenceChange(Preference mypreference, Object value) {
		// The summary is the chosen value followed by the oclock string, so a value of 22 shows as
		// 22 plus that suffix.
		preference.setSummary((String) value + settings.getString(R.string.oclock));

		SharedPreferences preferences = settings.getSharedPreferences("org.peldevik.client2791147_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("endtime", (String) value);
		editor.commit();

		return true;
	}

}
