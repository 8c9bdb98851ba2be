/*
 * Map click handler that hides the view's marker info on any tap of the map; the tapped
 * coordinates are not used.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.peldevik.client2791147.view.CListGMapView;

public final class MapClickListener implements GoogleMap.OnMapClickListener
{
	private CListGMapView view;
	
	public MapClickListener(CListGMapView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onMapClick(LatLng arg0)
	{
		view.hideMarkerInfo();		
	}
}
