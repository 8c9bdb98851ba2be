/*
 * Reacts to the vibrate checkbox by setting its summary to the on or off string and putting the
 * new Boolean under vibrate in an editor for the shared preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import org.peldevik.client2791147.LocalSettingsActivity;
import org.peldevik.client2791147.R;

public final class VibrateChangeListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity settings;
	private CheckBoxPreference preference;

	public VibrateChangeListener(LocalSettingsActivity localSettingsActivity, CheckBoxPreference checkBoxPreference) {
		settings = localSettingsActivity;
		preference = checkBoxPreference;
	}

	@Override
	public final boolean onPreferenceChange(Preference mypreference, Object value) {
		// The checkbox passes its new state as a Boolean, so the cast holds.
		preference.setSummary(((Boolean) value) ? settings.getString(R.string.turnon) : settings.getString(R.string.turnoff));

		SharedPreferences preferences = settings.getSharedPreferences("org.peldevik.client2791147_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("vibrate", (Boolean) value);

		// Returning true lets the checkbox itself accept and keep the new state.
		return true;
	}

}
