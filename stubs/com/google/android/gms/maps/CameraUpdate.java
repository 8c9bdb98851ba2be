// Stand-in for Google Maps' CameraUpdate (com.google.android.gms.maps.CameraUpdate), which no
// package registry serves. Not the SDK: made by CameraUpdateFactory, applied by GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A camera move: the position the camera goes to.
 */
public final class CameraUpdate {
	final CameraPosition position;

	CameraUpdate(CameraPosition position) {
		this.position = position;
	}
}
