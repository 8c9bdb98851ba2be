// Stand-in for the Baidu map SDK's ItemizedOverlay (com.baidu.mapapi.map.ItemizedOverlay),
// which no package registry serves. Not the SDK: only what the app uses.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Markers drawn with one drawable. The drawable's bounds are placed at each item's point (its
 * (0,0) on the point). A tap that lands inside an item's drawable is passed to onTap(index),
 * the topmost (last added) item first.
 */
public class ItemizedOverlay extends Overlay {
	private final Drawable marker;
	private final MapView mapView;
	private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
		this.mapView = mapView;
	}

	public void addItem(List<OverlayItem> list) {
		items.addAll(list);
		mapView.invalidate();
	}

	/**
	 * Called with the index of the tapped item; true if the tap is taken.
	 */
	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		Point tap = mapView.toPixels(point);
		for (int i = items.size() - 1; i >= 0; i--) {
			Point p = mapView.toPixels(items.get(i).getPoint());
			Rect bounds = marker.getBounds();
			if (bounds.contains(tap.x - p.x, tap.y - p.y)) {
				return onTap(i);
			}
		}
		return false;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		for (int i = 0; i < items.size(); i++) {
			Point p = mapView.toPixels(items.get(i).getPoint());
			canvas.save();
			canvas.translate(p.x, p.y);
			marker.draw(canvas);
			canvas.restore();
		}
	}
}
