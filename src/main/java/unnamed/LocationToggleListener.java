/*
 * Click handler for the map's location button; it posts LocationToggleRunnable to the map view's
 * handler instead of toggling inside the click call.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListMapView;

/**
 * 用户单击View，View的点击事件
 */
public final class LocationToggleListener implements View.OnClickListener {
	final CListMapView mapView;

	public LocationToggleListener(CListMapView holder) {
		this.mapView = holder;
	}

	/**
	 * 通过Handler执行位置切换
	 */
	@Override
	public final void onClick(View v) {
		CListMapView.getHandler(this.mapView).post(new LocationToggleRunnable(this));
	}
}
