// Stand-in for the Baidu map SDK's OverlayItem (com.baidu.mapapi.map.OverlayItem),
// which no package registry serves. Not the SDK: only what the app uses.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * One marker of an ItemizedOverlay.
 */
public class OverlayItem {
	private final GeoPoint point;
	private final String title;
	private final String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
