package org.peldevik.client2791147;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Application;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The application: keeps the open activities, so that all can be closed at once, and the values
 * shared across pages.
 */
public class MyApplication extends Application {

	public static MyApplication instance;
	/** Last known number of cart lines, shown as a badge. */
	public static int typeCode;
	public static int zsType;
	public static boolean wxEnabled;
	public static String appKey = "";
	public static String wxAppId = "";
	/** WeChat, for sharing. */
	public static IWXAPI wxApi;

	public boolean paused;
	/** Set by a first back press on the home; a second one within the wait closes the app. */
	boolean exitPending;
	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		wxApi = WXAPIFactory.createWXAPI(this, wxAppId);
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void finishAll() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	public static void resetExitPending(MyApplication application, boolean pending) {
		application.exitPending = pending;
	}
}
