// Stand-in for Google Maps' LatLng (com.google.android.gms.maps.model.LatLng), which no package
// registry serves. Not the SDK: only what the app uses.
package com.google.android.gms.maps.model;

/**
 * A position in degrees.
 */
public final class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
