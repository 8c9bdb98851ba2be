/*
 * Toggles map locating: switching on starts the location client if it is stopped, requests a fix,
 * enables the compass and sets the "on" icon; switching off undoes these steps.
 */
package unnamed;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListMapView;

final class LocationToggleRunnable implements Runnable {
	LocationToggleRunnable(LocationToggleListener holder) {
		this.owner = holder;
	}

	@Override
	public final void run() {
		// The flag is flipped first, so the checks below read the new state; for example, false
		// becomes true and the start branch runs.
		CListMapView.setLocating(owner.mapView, !CListMapView
				.isLocating(owner.mapView));
		if ((CListMapView.isLocating(owner.mapView))) {
			if (!CListMapView.getLocationClient(owner.mapView).isStarted()) // 判断是否启动
				CListMapView.getLocationClient(owner.mapView).start();
			CListMapView.prepareLocation(owner.mapView);
			// 请求定位
			CListMapView.getLocationClient(owner.mapView).requestLocation();
			CListMapView.getLocationOverlay(owner.mapView).enableCompass(); // 打开指南针
			CListMapView.getLocationButton(owner.mapView).setBackgroundResource(
					R.drawable.map_icon_location_on);
		} else {
			if (CListMapView.getLocationClient(owner.mapView).isStarted()) // 判断是否启动
				CListMapView.getLocationClient(owner.mapView).stop();
			CListMapView.getLocationOverlay(owner.mapView).disableCompass(); // 关闭指南针
			CListMapView.getLocationButton(owner.mapView).setBackgroundResource(
					R.drawable.map_icon_location_off);
		}
	}

	private LocationToggleListener owner;
}
