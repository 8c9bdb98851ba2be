// Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps.GoogleMap), which no package
// registry serves. Not the SDK: no map is drawn; it records what the app sets on it.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Records the my-location layer flag, the UI settings, the camera position last moved to and the
 * listeners set on it; the getters read them back.
 */
public final class GoogleMap {
	private final UiSettings uiSettings = new UiSettings();
	private boolean myLocationEnabled;
	private CameraPosition cameraPosition;
	private OnMapClickListener onMapClickListener;
	private InfoWindowAdapter infoWindowAdapter;

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void animateCamera(CameraUpdate update) {
		cameraPosition = update.position;
	}

	/**
	 * The position of the last camera move, or null before any.
	 */
	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public OnMapClickListener getOnMapClickListener() {
		return onMapClickListener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public InfoWindowAdapter getInfoWindowAdapter() {
		return infoWindowAdapter;
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}
}
