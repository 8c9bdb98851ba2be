// Stand-in for the Baidu map SDK's MapController (com.baidu.mapapi.map.MapController), which no
// package registry serves. Not the SDK: only what the app uses. Got from MapView.getController().
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Moves and zooms its MapView.
 */
public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(int zoom) {
		mapView.setView(mapView.getMapCenter(), zoom);
	}

	public void setCenter(GeoPoint point) {
		mapView.setView(point, mapView.getZoomLevel());
	}

	/**
	 * Whether taps on the map reach its overlays.
	 */
	public void enableClick(boolean enabled) {
		mapView.clickEnabled = enabled;
	}

	/**
	 * Moves the centre to the point (no animation in this stand-in), then sends the message, if
	 * any, to its handler.
	 */
	public void animateTo(GeoPoint point, Message done) {
		setCenter(point);
		if (done != null) {
			done.sendToTarget();
		}
	}
}
