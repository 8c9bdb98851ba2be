/*
 * Copies each location update into the map view's location data, pushes it to the location
 * overlay, refreshes the map and animates to the new point.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.peldevik.client2791147.view.CListMapView;

/**
 * 监听函数，有更新位置的时候，在地图上显示并移动到该位置
 */
public final class MapLocationListener implements BDLocationListener {
	public MapLocationListener(CListMapView holder) {
		this.mapView = holder;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		// A null update returns early, leaving the overlay's last data in place.
		if (location == null)
			return;
		CListMapView.getLocationData(mapView).latitude = location
				.getLatitude();
		CListMapView.getLocationData(mapView).longitude = location
				.getLongitude();
		CListMapView.getLocationData(mapView).accuracy = (location.getRadius());
		// 此处设置开发者获取到的方向信息，顺时针0-360
		CListMapView.getLocationData(mapView).direction = (location.getDerect());
		CListMapView.getLocationOverlay(mapView).setData(
				CListMapView.getLocationData(mapView));
		// The animation target is in microdegrees, so latitude 39.9 becomes 39900000, and the map
		// handler's message 1 is passed along with it.
		CListMapView.getMapView().refresh();
		// 移动到此位置
		CListMapView.getController(mapView).animateTo(
				new GeoPoint(
						(int) (CListMapView
								.getLocationData(mapView).latitude * 1E6),
						(int) (CListMapView
								.getLocationData(mapView).longitude * 1E6)),
				CListMapView.getHandler(mapView).obtainMessage(1));
	}

	@Override
	public final void onReceivePoi(BDLocation poiLocation) {
	}
	private CListMapView mapView;
}
