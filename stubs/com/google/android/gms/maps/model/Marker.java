// Stand-in for Google Maps' Marker (com.google.android.gms.maps.model.Marker), which no package
// registry serves. Not the SDK: only what the app uses.
package com.google.android.gms.maps.model;

/**
 * A map marker with its title.
 */
public final class Marker {
	private final String title;

	public Marker(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
