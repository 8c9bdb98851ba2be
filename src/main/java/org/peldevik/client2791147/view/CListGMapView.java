/*
 * Embeds a Google map page in the activity: a location toggle button, a marker info popup that
 * starts hidden, and handlers for the activity's back and menu buttons. The constructor wires
 * every listener and connects the location client. Those listener classes reach the map, the
 * client, the button and the location flag through the static accessors.
 */
package org.peldevik.client2791147.view;

import android.content.Intent;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.FinishClickListener3;
import unnamed.MapClickListener;
import unnamed.MapInfoWindowAdapter;
import unnamed.MapRefreshClickListener;
import unnamed.MapTouchListener;
import unnamed.MyLocationClickListener;

/**
 * 谷歌地图版的地图列表：地图、标记信息窗和“我的位置”开关，嵌在页面里，返回与菜单按钮由它接管。
 */
public class CListGMapView extends LinearLayout {

	/** 页面的菜单栏：点地图时收起焦点，菜单按钮刷新它。 */
	public BaseMenuBar panel;
	/** 用于投递界面更新。 */
	public View rootView;

	private BaseActivity activity;
	private GoogleMap map = new GoogleMap();
	private LocationClient googleApiClient;
	private ImageView locationButton;
	private View markerInfo;
	/**
	 * Starts false, matching the location-off drawable that the button is given in the
	 * constructor.
	 */
	private boolean locationEnabled = false;

	public CListGMapView(BaseActivity activity) {
		super(activity);
		setOrientation(VERTICAL);
		this.activity = activity;
		rootView = this;
		// Read from the activity, so activity.menuBar must be assigned before this view is built.
		panel = activity.menuBar;
		locationButton = new ImageView(activity);
		locationButton.setBackgroundResource(R.drawable.map_icon_location_off);
		locationButton.setOnClickListener(new MyLocationClickListener(this));
		addView(locationButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Inflated without a parent; addView below supplies its layout params.
		markerInfo = getLayoutInflater().inflate(R.layout.map_popview, null);
		markerInfo.setVisibility(View.GONE);
		addView(markerInfo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setOnTouchListener(new MapTouchListener(this));
		map.setOnMapClickListener(new MapClickListener(this));
		map.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
		// These calls replace whatever click listeners the activity had set on its back and menu
		// buttons.
		activity.backButton.setOnClickListener(new FinishClickListener3(this));
		activity.menuButton.setOnClickListener(new MapRefreshClickListener(this));
		googleApiClient = new LocationClient(activity);
		// connect() returns before the connection is made, so the client is not usable right after
		// construction.
		googleApiClient.connect();
	}

	public final void finish() {
		activity.finish();
	}

	public final LayoutInflater getLayoutInflater() {
		return activity.getLayoutInflater();
	}

	/** 点地图空白处：收起标记信息。 */
	public final void hideMarkerInfo() {
		markerInfo.setVisibility(View.GONE);
	}

	public final void startActivity(Intent intent) {
		activity.startActivity(intent);
	}

	// 供外部类访问

	public static LocationClient getGoogleApiClient(CListGMapView v) {
		return v.googleApiClient;
	}

	public static View getLocationButton(CListGMapView v) {
		return v.locationButton;
	}

	public static GoogleMap getMap(CListGMapView v) {
		return v.map;
	}

	public static boolean isLocationEnabled(CListGMapView v) {
		return v.locationEnabled;
	}

	/** GPS 或网络定位是否打开。 */
	public static boolean isLocationServiceEnabled(CListGMapView v) {
		LocationManager manager = (LocationManager) v.activity.getSystemService(android.content.Context.LOCATION_SERVICE);
		// True when either the GPS provider or the network provider is enabled.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static void setLocationEnabled(CListGMapView v, boolean enabled) {
		v.locationEnabled = enabled;
	}
}
