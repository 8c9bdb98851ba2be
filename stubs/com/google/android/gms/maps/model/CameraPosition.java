// Stand-in for Google Maps' CameraPosition (com.google.android.gms.maps.model.CameraPosition),
// which no package registry serves. Not the SDK: what GoogleMap.getCameraPosition() reports.
package com.google.android.gms.maps.model;

/**
 * Where the map's camera looks and at which zoom.
 */
public final class CameraPosition {
	public final LatLng target;
	public final float zoom;

	public CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
