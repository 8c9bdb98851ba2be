/*
 * Puts list items as markers on a Baidu map and adds a top-right button that turns showing the
 * user's location on and off. The constructor sets up the map engine, map view, location overlay
 * and location client. bind wires the activity's pause, resume, destroy, save and restore events
 * to helper callbacks. It then shows the given GalleryState, or fetches page 1 on a background
 * thread and posts the result back to the handler. show passes the data to the activity and, when
 * the first item carries map data, posts MapSetupRunnable. The map view and popup view are static
 * fields, so every instance shares them.
 */
package org.peldevik.client2791147.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ApiClient;
import unnamed.DestroyListener;
import unnamed.GalleryState;
import unnamed.LocationToggleListener;
import unnamed.MapGeneralListener;
import unnamed.MapDestroyCallback;
import unnamed.MapLocationListener;
import unnamed.MapPauseHandler;
import unnamed.MapPauseListener;
import unnamed.MapResumeCallback;
import unnamed.MapSaveCallback;
import unnamed.MapSetupRunnable;
import unnamed.MapStateRestorer;
import unnamed.PoiOverlay;
import unnamed.RestoreInstanceListener;
import unnamed.ResumeListener;
import unnamed.SaveInstanceListener;

/**
 * 地图列表（列表 style 10，showMap 为 "1" 时）：百度地图上每个带坐标的列表项一个标记，点标记
 * 显示名称，再点打开其操作；右上角按钮开关定位。
 */
public class CListMapView extends LinearLayout {

	/**
	 * Static, so it holds the map of the most recently built instance. getMapView, getController
	 * and prepareLocation all use that map.
	 */
	private static MapView mapView;
	private static View popView;

	private BaseActivity activity;
	private Handler handler = new Handler();
	private BMapManager mapManager;
	private GalleryState data;
	private ImageView locationButton;
	private LocationClient locationClient;
	private LocationData locationData = new LocationData();
	private MyLocationOverlay locationOverlay;
	private PoiOverlay overlay;
	private ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	/**
	 * -1 means no marker is selected.
	 */
	private int selectedIndex = -1;
	private boolean locating = false;

	public CListMapView(Context context) {
		super(context);
		RelativeLayout frame = new RelativeLayout(context);
		// 地图引擎先于 MapView 初始化，网络或授权出错时提示
		mapManager = new BMapManager(context);
		mapManager.init(new MapGeneralListener());
		mapView = new MapView(context);
		frame.addView(mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		locationButton = new ImageView(context);
		locationButton.setBackgroundResource(R.drawable.map_icon_location_off);
		locationButton.setOnClickListener(new LocationToggleListener(this));
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Pixel margins of 10 from the top and right edges.
		buttonParams.setMargins(0, 10, 10, 0);
		frame.addView(locationButton, buttonParams);
		addView(frame, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		// Created here but put on the map only by prepareLocation.
		locationOverlay = new MyLocationOverlay(mapView);
		locationClient = new LocationClient(context);
		// The location listener is registered once, at construction.
		locationClient.registerLocationListener(new MapLocationListener(this));
	}

	/**
	 * 显示地图。data 为 null 时按页面的 ActionItem 取第一页。
	 */
	public final void bind(final BaseActivity activity, GalleryState data) {
		this.activity = activity;
		// Each helper is created once per bind and captured by the anonymous listener that
		// forwards to it.
		final MapPauseHandler pauseHandler = new MapPauseHandler(this);
		activity.setOnPauseListener(new MapPauseListener() {
			public void onPause() {
				pauseHandler.pauseMap();
			}
		});
		final MapResumeCallback resumeCallback = new MapResumeCallback(this);
		activity.setOnResumeListener(new ResumeListener() {
			public void onResume() {
				resumeCallback.onRefresh();
			}
		});
		final MapDestroyCallback destroyCallback = new MapDestroyCallback(this);
		activity.setOnDestroyListener(new DestroyListener() {
			public void onDestroy() {
				destroyCallback.invoke();
				// The engine is destroyed after the helper's destroy callback, so that callback
				// runs while the engine is still alive.
				mapManager.destroy();
			}
		});
		final MapSaveCallback saveCallback = new MapSaveCallback(this);
		activity.setOnSaveListener(new SaveInstanceListener() {
			public void onSaveInstanceState(Bundle state) {
				saveCallback.restoreState(state);
			}
		});
		final MapStateRestorer restorer = new MapStateRestorer(this);
		activity.setOnRestoreListener(new RestoreInstanceListener() {
			public void onSaveInstanceState(Bundle state) {
				restorer.restoreState(state);
			}
		});
		// Given data is shown directly on the calling thread, with no request.
		if (data != null) {
			show(data);
		} else {
			new Thread(new Runnable() {
				public void run() {
					try {
						// Requests page 1 using the activity's ActionItem and its extraParam.
						final GalleryState loaded = ApiClient.fetchPage(activity, activity.actionItem, "", 1, 0, activity.actionItem.extraParam);
						// show touches views, so the result is posted to the handler's thread
						// instead of being shown from this worker.
						handler.post(new Runnable() {
							public void run() {
								show(loaded);
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						handler.post(new Runnable() {
							public void run() {
								Toast.makeText(activity, R.string.errorstring6, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}).start();
		}
	}

	/** 有带坐标的第一项时铺标记。 */
	private void show(GalleryState data) {
		this.data = data;
		activity.showListInfo(data);
		// Only the first item is checked. If it lacks detail or mapItem, no marker setup is
		// posted, even when later items have coordinates.
		if (data.items.size() > 0 && data.items.get(0).detail != null && data.items.get(0).detail.mapItem != null) {
			handler.post(new MapSetupRunnable(this));
		}
	}

	public static MapView getMapView() {
		return mapView;
	}

	public static View getPopView() {
		return popView;
	}

	public static void setPopView(View view) {
		popView = view;
	}

	// 供外部类访问

	public static BaseActivity getActivity(CListMapView v) {
		return v.activity;
	}

	public static MapController getController(CListMapView v) {
		// Works on the static map view, whichever instance is passed in.
		return mapView.getController();
	}

	public static GalleryState getData(CListMapView v) {
		return v.data;
	}

	public static Handler getHandler(CListMapView v) {
		return v.handler;
	}

	public static View getLocationButton(CListMapView v) {
		return v.locationButton;
	}

	public static LocationClient getLocationClient(CListMapView v) {
		return v.locationClient;
	}

	public static LocationData getLocationData(CListMapView v) {
		return v.locationData;
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView v) {
		return v.locationOverlay;
	}

	public static PoiOverlay getOverlay(CListMapView v) {
		return v.overlay;
	}

	public static ArrayList<OverlayItem> getOverlayItems(CListMapView v) {
		return v.overlayItems;
	}

	public static int getSelectedIndex(CListMapView v) {
		return v.selectedIndex;
	}

	public static boolean isLocating(CListMapView v) {
		return v.locating;
	}

	/** 定位前把“我的位置”层放上地图（只放一次）。 */
	public static void prepareLocation(CListMapView v) {
		// The contains check keeps the overlay from being added twice when location is turned on
		// repeatedly.
		if (!mapView.getOverlays().contains(v.locationOverlay)) {
			mapView.getOverlays().add(v.locationOverlay);
		}
	}

	public static void setLocating(CListMapView v, boolean locating) {
		v.locating = locating;
	}

	public static void setOverlay(CListMapView v, PoiOverlay overlay) {
		v.overlay = overlay;
	}

	public static void setSelectedIndex(CListMapView v, int index) {
		v.selectedIndex = index;
	}
}
