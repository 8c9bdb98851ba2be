/*
 * Receives location fixes and turns each into a "latitude,longitude" string stored in
 * UrlHelper.locationParam. If no config has been loaded yet, a fix or a disabled provider starts
 * the content loader thread.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import org.peldevik.client2791147.main;

public final class LocationUpdateListener
  implements LocationListener
{
	private main activity;
	public LocationUpdateListener(main theactivity){
		this.activity = theactivity;
	}
	public final void onLocationChanged(Location paramLocation)
	{
	    main.setLocation(this.activity, paramLocation);
	    // Latitude 31.5 and longitude 120.25 give "31.5,120.25".
	    UrlHelper.locationParam = main.getLocation(this.activity).getLatitude() + "," + main.getLocation(this.activity).getLongitude();
	    if (main.getConfig(this.activity) == null){
	      ApiClient.logDebug("locationManager.removeUpdates");
	      // Only the network provider is unregistered here; updates from other providers keep
	      // arriving.
	      if ("network".equals(paramLocation.getProvider())){
	        main.getLocationManager(this.activity).removeUpdates(this);
	      }
	      // The loading flag stops a second fix from starting a second loader thread.
	      if (!main.isContentLoading(this.activity))
	      {
	        ApiClient.logDebug("loadContent 3");
	        main.setLoadingContent(this.activity, true);
	        new Thread(main.getContentLoader(this.activity)).start();
	      }
	    }
	}



	public final void onProviderDisabled(String provider)
	{
		// A disabled provider sends no fix, so content loading starts here without a location.
		if (main.getConfig(this.activity) == null){
			if (!main.isContentLoading(this.activity)){
		        	main.setLoadingContent(this.activity, true);
		        	new Thread(main.getContentLoader(this.activity)).start();
			}
		}
	}

	public final void onProviderEnabled(String paramString)
	{
	}

	public final void onStatusChanged(String paramString, int paramInt, Bundle paramBundle)
	{
		// The values 0, 1 and 2 match LocationProvider's OUT_OF_SERVICE, TEMPORARILY_UNAVAILABLE
		// and AVAILABLE; each one is only logged.
		switch (paramInt)
		{
		case 0:
			ApiClient.logDebug("GPS", "当前GPS状态为服务区外状态");
			break;
		case 1:
			ApiClient.logDebug("GPS", "当前GPS状态为暂停服务状态");
			break;
		case 2:
			ApiClient.logDebug("GPS", "当前GPS状态为可见状态");
			break;
		default:
			break;
		}
	}
}
