// Stand-in for the Baidu map SDK's MyLocationOverlay (com.baidu.mapapi.map.MyLocationOverlay),
// which no package registry serves. Not the SDK: only what the app uses.
package com.baidu.mapapi.map;

/**
 * Keeps the user's position and whether the compass is on. getMyLocation() and
 * isCompassEnabled() read them back.
 */
public class MyLocationOverlay extends Overlay {
	private final MapView mapView;
	private LocationData data;
	private boolean compassEnabled;

	public MyLocationOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(LocationData data) {
		this.data = data;
		mapView.invalidate();
	}

	public LocationData getMyLocation() {
		return data;
	}

	public void enableCompass() {
		compassEnabled = true;
	}

	public void disableCompass() {
		compassEnabled = false;
	}

	public boolean isCompassEnabled() {
		return compassEnabled;
	}
}
