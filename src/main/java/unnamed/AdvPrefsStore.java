package unnamed;

import android.content.SharedPreferences;

/**
 * Shared preferences with plain defaults: false for a missing boolean, "" for a missing string.
 * Each put is written at once.
 */
public final class AdvPrefsStore {
	private SharedPreferences prefs;

	public AdvPrefsStore(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public final boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public final String getString(String key) {
		return prefs.getString(key, "");
	}

	public final String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public final void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public final void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
