// Stand-in for Google Play services' LocationClient (com.google.android.gms.location.LocationClient),
// which no package registry serves. Not the SDK: only isConnected()/getLastLocation() that the app
// calls, and connect()/disconnect(). It asks Android's LocationManager (in tests, Robolectric's
// ShadowLocationManager supplies the location).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationClient {
	private final Context context;
	private boolean connected;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * The newest last-known location of the enabled providers, or null if there is none.
	 */
	public Location getLastLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null && (best == null || location.getTime() > best.getTime())) {
				best = location;
			}
		}
		return best;
	}
}
