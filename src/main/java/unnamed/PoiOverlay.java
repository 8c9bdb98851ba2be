/*
 * Itemized overlay with one marker for each feed item whose latitude and longitude are non-empty;
 * other items get a null slot in points, so itemIndex maps marker indexes back to item indexes. A
 * first tap on a marker shows the pop-up with the item's name and selects it; a tap on the
 * selected marker runs its action.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

import org.peldevik.client2791147.MapCardActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListMapView;

public final class PoiOverlay extends ItemizedOverlay {
	public PoiOverlay(CListMapView holder, Drawable makerIcon,
			ArrayList _items, MapView mapView) {
		super(makerIcon, mapView);
		this.mapView = holder;
		this.items = _items;
		points = new GeoPoint[items.size()];
		for(int i=0;i<points.length;i++){
			// Both coordinate strings must be non-empty; latitude "39.9" and longitude "116.4"
			// give a GeoPoint of 39900000, 116400000.
			if(!((FeedItem) items.get(i)).detail.mapItem.latitude.equals("") && !((FeedItem) items.get(i)).detail.mapItem.longitude.equals("")){
				points[i] = new GeoPoint((int) (Double
						.parseDouble(((FeedItem) items.get(i)).detail.mapItem.latitude) * 1e6),
						(int) (Double.parseDouble(((FeedItem) items.get(i)).detail.mapItem.longitude) * 1e6));
				// Markers are appended in item order and empty items are skipped, which is what
				// itemIndex relies on.
				CListMapView.getOverlayItems(holder).add(new OverlayItem(points[i], "", ""));
			}
		}
		
	}

	@Override
	protected final boolean onTap(int i) {
		// 再次点击已选中的标记时执行其动作
		if (CListMapView.getSelectedIndex(mapView) == i) {
			// With items A (no coordinates), B and C, marker 1 is C: itemIndex(1) skips the null
			// slot, counts B down to 0 and returns 2.
			FeedItem poiInfo = (FeedItem) items.get(itemIndex(i));
			if (poiInfo.actions != null && poiInfo.actions.size() > 0) {
				ActionItem action = poiInfo.actions.get(0);
				for (int j = 0; j < poiInfo.actions.size(); j++) {
					if (poiInfo.actions.get(j).selected) {
						action = poiInfo.actions.get(j);
						break;
					}
				}
				// 避免多次单击触发菜单
				if (action != null) {
					// The selection is cleared before the action runs, so the next tap on this
					// marker shows the pop-up again.
					CListMapView.setSelectedIndex(mapView, -1);
					if(action.type == 0x10) {//16代表查看详细信息
						//开启详细页面
						Intent intent = new Intent(CListMapView.getActivity(mapView), MapCardActivity.class);
						intent.putExtra("isExtends", true);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Bundle bun = new Bundle();
						bun.putSerializable("mapitem", poiInfo.detail.mapItem);
						intent.putExtras(bun);
						CListMapView.getActivity(mapView).startActivity(intent);
					}else
						Navigator.navigate(CListMapView.getActivity(mapView), action, null);
				}
				return true;
			}
		} else {
			// The pop-up is moved to the tapped marker's point, shown and titled with the item's
			// name, and i becomes the selected index.
			GeoPoint geoPoint = CListMapView.getOverlayItems(mapView).get(i)
					.getPoint();
			CListMapView.getMapView().updateViewLayout(CListMapView.getPopView(),
					new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
							MapView.LayoutParams.WRAP_CONTENT, geoPoint,
							1));
			CListMapView.getPopView().setVisibility(View.VISIBLE);
			titleView = (TextView) CListMapView.getPopView()
					.findViewById(R.id.title);
			titleView.setText(((FeedItem) items.get(itemIndex(i))).detail.mapItem.name);
			CListMapView.setSelectedIndex(mapView, i);
		}
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint pt, MapView mMapView) {
		// Hides the pop-up before the base overlay handles the tap.
		CListMapView.getPopView().setVisibility(View.GONE);
		return super.onTap(pt, mMapView);
	}

	// Maps a marker index to the index of its item, skipping the null slots in points.
	private int itemIndex(int marker) {
		for (int j = 0; j < points.length; j++) {
			if (points[j] != null && marker-- == 0) {
				return j;
			}
		}
		return marker;
	}

	// 存放所有点的数组
	private GeoPoint[] points;
	// 存放所有的Item对象
	private ArrayList items;

	private CListMapView mapView;

	// 选中结果的title
	private TextView titleView;
}
