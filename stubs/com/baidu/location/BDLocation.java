// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location.BDLocation), which no
// package registry serves. Not the SDK: only what the app uses.
package com.baidu.location;

import android.location.Location;

/**
 * A position taken from an Android Location: degrees, accuracy radius in metres and direction
 * (bearing) clockwise 0-360.
 */
public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final float derect;

	public BDLocation(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		radius = location.getAccuracy();
		derect = location.getBearing();
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getDerect() {
		return derect;
	}
}
