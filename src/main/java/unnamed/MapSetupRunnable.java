/*
 * Initialises the map at zoom 14 around the first item, adds a PoiOverlay with one marker per item
 * that has coordinates, and inflates a hidden pop-up view for marker titles.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListMapView;

/**
 * 初始化地图
 */
public final class MapSetupRunnable implements Runnable {
	private CListMapView mapView;

	public MapSetupRunnable(CListMapView holder) {
		this.mapView = holder;
	}

	@Override
	public final void run() {
		// 设置显示的地图起点
		GeoPoint point = new GeoPoint((int) (Double
				.parseDouble(CListMapView.getData(mapView).items.get(0).detail.mapItem.latitude) * 1e6),
				(int) (Double.parseDouble(CListMapView.getData(mapView).items.get(0).detail.mapItem.longitude) * 1e6));

		// The centre comes from the first item's latitude and longitude strings in microdegrees,
		// so "39.9" gives 39900000; a list with no items or non-numeric strings throws before any
		// setup.
		CListMapView.getController(mapView).setZoom(14);
		CListMapView.getController(mapView).setCenter(point);
		CListMapView.getController(mapView).enableClick(true);
		CListMapView.getMapView().setBuiltInZoomControls(true); // 启用内置的缩放控件
		Drawable defaultMaker = mapView.getResources().getDrawable(
				R.drawable.map_mark);
		// Without bounds the drawable has an empty rectangle, so its bounds are set to its natural
		// size here.
		defaultMaker.setBounds(0, 0, defaultMaker.getIntrinsicWidth(),
				defaultMaker.getIntrinsicHeight());
		CListMapView.setOverlay(
				mapView,
				new PoiOverlay(mapView, defaultMaker,
						CListMapView.getData(mapView).items, CListMapView
								.getMapView()));

		CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(mapView)); // 添加ItemizedOverlay实例到mMapView
		// The PoiOverlay constructor filled the overlay-item list, so addItem must run after the
		// overlay is built.
		CListMapView.getOverlay(mapView).addItem(CListMapView.getOverlayItems(mapView));

		CListMapView.getMapView().refresh(); // 刷新地图使生效
		// 初始化气泡显示的View
		View popView = CListMapView.getActivity(mapView).getLayoutInflater()
				.inflate(R.layout.map_popview, null);
		CListMapView.setPopView(popView);

		CListMapView.getMapView().addView(CListMapView.getPopView(),
				new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
						MapView.LayoutParams.WRAP_CONTENT, null,
						0));
		CListMapView.getPopView().setVisibility(View.GONE);
	}
}
