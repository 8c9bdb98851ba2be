/*
 * Reacts to the background-notification checkbox by starting or stopping the push service chosen
 * by the PushType string resource, then updating the checkbox summary and saving the choice under
 * bgnotification in the shared preferences file. An http push type drives CheckNewService and a
 * socket push type drives the socket service; any other value touches no service but still saves
 * the flag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.push.TuisongService;

import org.peldevik.client2791147.CheckNewService;
import org.peldevik.client2791147.LocalSettingsActivity;
import org.peldevik.client2791147.R;

public final class BackgroundNotifyChangeListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity settings;
	private CheckBoxPreference preference;

	public BackgroundNotifyChangeListener(LocalSettingsActivity localSettingsActivity, CheckBoxPreference checkBoxPreference) {
		settings = localSettingsActivity;
		preference = checkBoxPreference;
	}

	@Override
	public final boolean onPreferenceChange(Preference mypreference, Object value) {
		SharedPreferences preferences = settings.getSharedPreferences("org.peldevik.client2791147_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		// The checkbox passes its new state as a Boolean; true means the user has just turned
		// notifications on.
		if ((Boolean) value) {
			if (settings.getString(R.string.PushType).equals("http")) {
				settings.startService(new Intent(settings, CheckNewService.class));
			}

			if (settings.getString(R.string.PushType).equals("socket")) {
				settings.startService(new Intent(settings, TuisongService.class));
			}

			preference.setSummary(settings.getString(R.string.turnon));
			editor.putBoolean("bgnotification", true);
			editor.commit();
		} else {
			if (settings.getString(R.string.PushType).equals("http")) {
				settings.stopService(new Intent(settings, CheckNewService.class));
			}

			if (settings.getString(R.string.PushType).equals("socket")) {
				settings.stopService(new Intent(settings, TuisongService.class));
			}

			preference.setSummary(settings.getString(R.string.turnoff));
			editor.putBoolean("bgnotification", false);
			editor.commit();
		}

		// Returning true lets the checkbox accept and keep its new state as well.
		return true;
	}

}
