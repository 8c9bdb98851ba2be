// Stand-in for Google Maps' UiSettings (com.google.android.gms.maps.UiSettings), which no package
// registry serves. Not the SDK: got from GoogleMap.getUiSettings(); records the compass setting.
package com.google.android.gms.maps;

public final class UiSettings {
	private boolean compassEnabled;

	UiSettings() {
	}

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public boolean isCompassEnabled() {
		return compassEnabled;
	}
}
