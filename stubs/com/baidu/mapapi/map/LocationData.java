// Stand-in for the Baidu map SDK's LocationData (com.baidu.mapapi.map.LocationData), which no
// package registry serves. Not the SDK: only the fields the app uses.
package com.baidu.mapapi.map;

/**
 * The user's position as MyLocationOverlay shows it: degrees, accuracy radius in metres and
 * direction clockwise 0-360.
 */
public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
