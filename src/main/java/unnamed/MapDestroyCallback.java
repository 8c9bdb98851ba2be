/*
 * Destroy hook for the map: it stops the location client when one exists, then destroys the map
 * view from CListMapView.getMapView().
 */
package unnamed;

import org.peldevik.client2791147.view.CListMapView;

public final class MapDestroyCallback implements ActionCallback {
	public MapDestroyCallback(CListMapView holder) {
		this.mapView = holder;
	}

	@Override
	public final void invoke() {
		if (CListMapView.getLocationClient(mapView) != null) {
			CListMapView.getLocationClient(mapView).stop(); //关闭定位
		}
		CListMapView.getMapView().destroy();
	}

	private CListMapView mapView;
}
