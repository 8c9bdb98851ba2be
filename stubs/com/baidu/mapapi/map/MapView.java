// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map.MapView), which no package
// registry serves. Not the SDK: only what the app uses, with no map tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ZoomControls;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain map: a background with its overlays drawn on it, and child views placed at map points
 * (MapView.LayoutParams). The map centre is in the middle of the view; at zoom z the whole
 * 360 degrees of longitude are 256 * 2^z pixels wide (the same scale for latitude).
 * A touch that goes down and up on the map is a tap: it is offered to the overlays, last first,
 * as onTap(GeoPoint, MapView) until one returns true.
 */
public class MapView extends ViewGroup {
	private final ArrayList<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private GeoPoint center = new GeoPoint(0, 0);
	private int zoom = 12;
	boolean clickEnabled = true;
	private ZoomControls zoomControls;

	public MapView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoom;
	}

	void setView(GeoPoint center, int zoom) {
		this.center = center;
		this.zoom = zoom;
		requestLayout();
		invalidate();
	}

	private double pixelsPerE6() {
		return 256.0 * Math.pow(2, zoom) / 360e6;
	}

	/**
	 * The pixel (in this view) where the map point is.
	 */
	public Point toPixels(GeoPoint point) {
		double scale = pixelsPerE6();
		return new Point(
				(int) Math.round(getWidth() / 2.0 + (point.getLongitudeE6() - center.getLongitudeE6()) * scale),
				(int) Math.round(getHeight() / 2.0 - (point.getLatitudeE6() - center.getLatitudeE6()) * scale));
	}

	/**
	 * The map point under the pixel (in this view).
	 */
	public GeoPoint fromPixels(int x, int y) {
		double scale = pixelsPerE6();
		return new GeoPoint(
				(int) Math.round(center.getLatitudeE6() - (y - getHeight() / 2.0) / scale),
				(int) Math.round(center.getLongitudeE6() + (x - getWidth() / 2.0) / scale));
	}

	/**
	 * Shows or removes zoom in/out buttons at the bottom right.
	 */
	public void setBuiltInZoomControls(boolean on) {
		if (on && zoomControls == null) {
			zoomControls = new ZoomControls(getContext());
			zoomControls.setOnZoomInClickListener(new OnClickListener() {
				public void onClick(View v) {
					controller.setZoom(zoom + 1);
				}
			});
			zoomControls.setOnZoomOutClickListener(new OnClickListener() {
				public void onClick(View v) {
					controller.setZoom(zoom - 1);
				}
			});
			addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					null, Gravity.BOTTOM | Gravity.RIGHT));
		} else if (!on && zoomControls != null) {
			removeView(zoomControls);
			zoomControls = null;
		}
	}

	/**
	 * Redraws the overlays.
	 */
	public void refresh() {
		invalidate();
	}

	/**
	 * Nothing to pause: this stand-in has no map engine of its own.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	/**
	 * Drops the overlays and child views.
	 */
	public void destroy() {
		overlays.clear();
		removeAllViews();
		zoomControls = null;
	}

	public void onSaveInstanceState(Bundle state) {
		state.putInt("mapview_center_lat_e6", center.getLatitudeE6());
		state.putInt("mapview_center_lon_e6", center.getLongitudeE6());
		state.putInt("mapview_zoom", zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		if (state != null && state.containsKey("mapview_zoom")) {
			setView(new GeoPoint(state.getInt("mapview_center_lat_e6"), state.getInt("mapview_center_lon_e6")),
					state.getInt("mapview_zoom"));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && clickEnabled) {
			GeoPoint point = fromPixels((int) event.getX(), (int) event.getY());
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i).onTap(point, this)) {
					break;
				}
			}
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (int i = 0; i < overlays.size(); i++) {
			overlays.get(i).draw(canvas, this);
		}
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	/**
	 * A child with a point is aligned on that point's pixel; one without is aligned inside the
	 * map's own bounds. The alignment is Gravity flags (0 = top left).
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int x = 0;
			int y = 0;
			int width = 0;
			int height = 0;
			if (lp.point != null) {
				Point p = toPixels(lp.point);
				x = p.x;
				y = p.y;
			} else {
				width = r - l;
				height = b - t;
			}
			int horizontal = lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
			int vertical = lp.alignment & Gravity.VERTICAL_GRAVITY_MASK;
			if (horizontal == Gravity.CENTER_HORIZONTAL) {
				x += width / 2 - w / 2;
			} else if (horizontal == Gravity.RIGHT) {
				x += width - w;
			}
			if (vertical == Gravity.CENTER_VERTICAL) {
				y += height / 2 - h / 2;
			} else if (vertical == Gravity.BOTTOM) {
				y += height - h;
			}
			child.layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, 0);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height, null, 0);
	}

	/**
	 * Places a child view at a map point (or, with no point, inside the map), aligned by Gravity
	 * flags.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
