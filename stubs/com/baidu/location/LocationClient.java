// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location.LocationClient),
// which no package registry serves. Not the SDK: only what the app uses. It asks Android's
// LocationManager (in tests, Robolectric's ShadowLocationManager supplies the location).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * requestLocation() on a started client posts to the main thread; there the newest last-known
 * location of the enabled providers goes to every registered listener (null if there is none).
 */
public class LocationClient {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public void requestLocation() {
		if (!started) {
			return;
		}
		handler.post(new Runnable() {
			public void run() {
				if (!started) {
					return;
				}
				LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				Location best = null;
				for (String provider : manager.getProviders(true)) {
					Location location = manager.getLastKnownLocation(provider);
					if (location != null && (best == null || location.getTime() > best.getTime())) {
						best = location;
					}
				}
				BDLocation result = best == null ? null : new BDLocation(best);
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(result);
				}
			}
		});
	}
}
