/*
 * Toggles the map's my-location layer. Turning it off hides the location dot and compass and shows
 * the off icon. Turning it on does the reverse, then either opens the system location settings
 * when the location service is off or centres the camera on the last known location. The view
 * keeps a flag for the on or off state, which is read at the start.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListGMapView;

final class MyLocationToggleTask implements Runnable
{
	private MyLocationClickListener listener;
	
	MyLocationToggleTask(MyLocationClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		// The flag set at the end of each branch decides the next toggle, so two taps return the
		// map to its starting state.
		if (CListGMapView.isLocationEnabled(listener.view))
		{
			CListGMapView.getMap(listener.view).setMyLocationEnabled(false);
			CListGMapView.getLocationButton(listener.view).setBackgroundResource(R.drawable.map_icon_location_off);
			CListGMapView.getMap(listener.view).getUiSettings().setCompassEnabled(false);
			CListGMapView.setLocationEnabled(listener.view, false);
		}
		else
		{
			CListGMapView.getMap(listener.view).setMyLocationEnabled(true);
			CListGMapView.getLocationButton(listener.view).setBackgroundResource(R.drawable.map_icon_location_on);
			CListGMapView.getMap(listener.view).getUiSettings().setCompassEnabled(true);
			CListGMapView.setLocationEnabled(listener.view, true);
				// When the location service is off, the user is sent to the location settings
				// screen and the camera does not move.
				if (!CListGMapView.isLocationServiceEnabled(listener.view))
				{
					Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					listener.view.startActivity(gpsOptionsIntent);
				}
				else
				{
					// The camera moves only with a connected client and a known last location,
					// centring on the last known location at zoom 14.
					if (CListGMapView.getGoogleApiClient(listener.view) != null && CListGMapView.getGoogleApiClient(listener.view).isConnected()
							&& CListGMapView.getGoogleApiClient(listener.view).getLastLocation() != null)
					{
						CListGMapView.getMap(listener.view).animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CListGMapView.getGoogleApiClient(listener.view).getLastLocation().getLatitude(), CListGMapView.getGoogleApiClient(listener.view).getLastLocation().getLongitude()), 14));
					}
				}
		}
	}
}
