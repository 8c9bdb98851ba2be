// Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi.map.Overlay), which no package
// registry serves. Not the SDK: the common type of what MapView.getOverlays() holds.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * A layer drawn over the map. MapView draws its overlays in list order and offers a tap to them
 * from the last to the first until one takes it.
 */
public class Overlay {
	/**
	 * Draws nothing; subclasses that show something override it.
	 */
	void draw(Canvas canvas, MapView mapView) {
	}

	/**
	 * Returns true when the tap at the given point is taken.
	 */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
