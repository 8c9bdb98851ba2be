/*
 * Runs the app's start screen: onCreate sets up the shared state, starts StartupLoader on its own
 * thread and asks for network location updates. contentLoader fetches the server configuration and
 * hands it to showHome on the UI thread, which fills the group grid and bottom bar and can add a
 * web home, a timed launch overlay, auto-opened pages and a notice. The static handler, latch and
 * spUtil exist only after onCreate has run, and each onCreate replaces them. The static accessors
 * let the helper Runnables and listeners read and change the activity's private fields. The latch
 * is released when the login started with request 1 returns OK.
 */
package org.peldevik.client2791147;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import org.peldevik.client2791147.component.ModulePageLayout;

import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionManager;
import unnamed.AdvPrefsStore;
import unnamed.ApiClient;
import unnamed.AppStartRunnable;
import unnamed.AppWebViewClient;
import unnamed.ConfigInfo;
import unnamed.DownloadConfirmListener2;
import unnamed.ErrorDialogRunnable;
import unnamed.FadeOutTask;
import unnamed.FileChooserChromeClient;
import unnamed.GridItemClickListener;
import unnamed.HideOverlayTouchListener;
import unnamed.HttpHelper;
import unnamed.IconLoadTask2;
import unnamed.ItemGridAdapter;
import unnamed.LocationUpdateListener;
import unnamed.OpenFirstPagesTask;
import unnamed.OpenPageTask;
import unnamed.PushServiceTask;
import unnamed.ServerConfig;
import unnamed.ShowModulePageRunnable;
import unnamed.StartupLoader;
import unnamed.UpdateNoticeRunnable;

/**
 * 启动界面: splash, login check, then the home built from the server's configuration.
 */
public class main extends Activity {

	/**
	 * Static, so it is shared by every instance and outlives the activity; it becomes true only
	 * after a request-1 result with RESULT_OK, and shouldShowBadge returns it.
	 */
	public static boolean isLoggedIn = false;
	/** Push token of this device. */
	public static String tsid = "";
	/**
	 * Created in onCreate on the UI thread, so getHandler returns null before the first onCreate,
	 * and posts from worker threads run on the UI thread.
	 */
	private static Handler handler;
	/** Released once a login exists (stored, logged in or registered). */
	private static CountDownLatch latch;
	/**
	 * Backed by the package-named preferences file, unlike prefsStore, which reads the "login"
	 * file.
	 */
	private static AdvPrefsStore spUtil;
	private static boolean contentShown;

	public ActionManager imageLoader;
	private ConfigInfo config;
	private AdvPrefsStore prefsStore;
	private LocationManager locationManager;
	private Location location;
	private LocationUpdateListener locationListener;
	/**
	 * Plain flags set through the static setters below; loadingContent is also reset here when the
	 * configuration fails to load.
	 */
	private boolean loading;
	private boolean loadingContent;
	private boolean loaded;
	private ModulePageLayout pageBuilder;
	private GridView gridView;
	private View launchView;
	private View overlayView;
	private View mainView;
	/**
	 * WebView file-input callback, set through setUploadCallback and answered once in
	 * onActivityResult for request 3.
	 */
	private ValueCallback uploadCallback;
	/**
	 * One instance per activity: the same object is posted with a five-second delay in showHome
	 * and is also handed out by getHideRunnable.
	 */
	private final Runnable hideRunnable = new Runnable() {
		public void run() {
			overlayView.setVisibility(View.GONE);
		}
	};

	/** Loads the configuration and shows the home. */
	private final Runnable contentLoader = new Runnable() {
		public void run() {
			try {
				// Query example: a stored NotifyLastID of 17 yields
				// "/content/Config.<extension>?NotifyLastID=17", followed by the common
				// parameters.
				String url = ServerConfig.getBaseUrl(main.this, "") + "/content/Config." + ServerConfig.extension
						+ "?NotifyLastID=" + prefsStore.getString("NotifyLastID") + ServerConfig.getCommonParams(main.this);
				final ConfigInfo info = new ConfigInfo(HttpHelper.loadJson(main.this, url, 0, false, true));
				// An answer without success becomes an exception carrying the server's message, so
				// it takes the same error-dialog path as a network failure.
				if (!info.statusInfo.success) {
					throw new Exception(info.statusInfo.message);
				}
				handler.post(new Runnable() {
					public void run() {
						// config must be set before showHome, which reads it; both run together on
						// the handler's thread.
						config = info;
						showHome();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				// Cleared so that isContentLoading reports false after a failure.
				loadingContent = false;
				handler.post(new ErrorDialogRunnable(main.this, e));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering lets MyApplication.finishAll close this activity along with the others on
		// the double back press.
		MyApplication.instance.addActivity(this);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		handler = new Handler();
		// A fresh latch with a count of one; it opens only on countDown in onActivityResult.
		latch = new CountDownLatch(1);
		spUtil = new AdvPrefsStore(getSharedPreferences("org.peldevik.client2791147_preferences", MODE_PRIVATE));
		// The push token that PushServiceTask binds is this device's id.
		tsid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		imageLoader = new ActionManager(this);
		prefsStore = new AdvPrefsStore(getSharedPreferences("login", 0));
		launchView = findViewById(R.id.splash);
		overlayView = findViewById(R.id.advImg);
		mainView = findViewById(R.id.mainview);
		pageBuilder = (ModulePageLayout) findViewById(R.id.mainLayout);
		gridView = (GridView) findViewById(R.id.footerList);
		// Set before the loader thread starts, so the flag is already true while StartupLoader
		// runs.
		loading = true;
		new Thread(new StartupLoader(this)).start();
		// Content loads after the first location fix, or at once when no provider gives one.
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		LocationUpdateListener listener = new LocationUpdateListener(this);
		locationListener = listener;
		if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			// Updates come at most every 60000 ms and only after a move of at least 100 metres.
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, listener);
		} else {
			// Calling the listener's callback directly takes its no-provider path at once, without
			// waiting for the system.
			listener.onProviderDisabled(LocationManager.NETWORK_PROVIDER);
		}
	}

	@Override
	protected void onDestroy() {
		if (locationListener != null) {
			// Stops the updates registered in onCreate, so the listener is not called on a
			// destroyed activity.
			locationManager.removeUpdates(locationListener);
		}
		MyApplication.instance.removeActivity(this);
		super.onDestroy();
	}

	/** Shows the module page, the home groups, the bottom bar and any new notice. */
	private void showHome() {
		// An empty homeUrl means there is no web home, so the module page is shown instead.
		if (config.homeUrl.equals("")) {
			handler.post(new ShowModulePageRunnable(this));
		}
		ArrayList<String> titles = new ArrayList<String>();
		for (ActionGroup group : config.groups) {
			titles.add(group.title);
		}
		GridView groupGrid = (GridView) findViewById(R.id.catall);
		groupGrid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		groupGrid.setOnItemClickListener(new GridItemClickListener(this));
		// Math.max keeps at least one column: 4 actions give 4 columns in one row, and 0 actions
		// give 1 column rather than 0.
		gridView.setNumColumns(Math.max(1, config.actions.size()));
		gridView.setAdapter(new ItemGridAdapter(this, this, config.actions));
		handler.post(new FadeOutTask(this));
		// A web home: the page's links open the app's actions.
		if (!config.homeUrl.equals("")) {
			// Creates the cookie sync manager before the WebView loads pages.
			CookieSyncManager.createInstance(this);
			WebView web = (WebView) findViewById(R.id.contentwebview);
			web.setWebViewClient(new AppWebViewClient(this));
			web.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
			web.setDownloadListener(new DownloadConfirmListener2(this));
			web.loadUrl(config.homeUrl);
		}
		// The launch image stays over the home until touched or for five seconds.
		if (!config.launchImageUrl.equals("")) {
			overlayView.setVisibility(View.VISIBLE);
			overlayView.setOnTouchListener(new HideOverlayTouchListener(this));
			new IconLoadTask2(this, this, (ImageView) overlayView, config.actions).execute(new String[] {config.launchImageUrl});
			// Auto-hide after 5000 ms; HideOverlayTouchListener covers the earlier, touch-driven
			// case.
			handler.postDelayed(hideRunnable, 5000);
		}
		// Page type 1 opens the first group's pages at once.
		if (config.pageType == 1 && config.groups.size() > 0) {
			handler.post(new OpenFirstPagesTask(this, config.groups.get(0)));
		}
		// Opened from a new-content reminder: show what it tracks.
		if (getIntent().getIntExtra("ZhuiID", 0) > 0) {
			ActionItem tracked = new ActionItem();
			tracked.type = getIntent().getIntExtra("ZhuiType", 0);
			tracked.sourceId = String.valueOf(getIntent().getIntExtra("ZhuiID", 0));
			handler.post(new OpenPageTask(this, tracked));
		}
		// A notice is shown only when the server sends a non-empty noticeId.
		if (!config.noticeId.equals("")) {
			handler.post(new UpdateNoticeRunnable(this, config.noticeUrl, config.noticeMessage, config.noticeId, config.noticeDate));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 再按一次退出: a second back press within two seconds closes every page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// exitPending is true only when an earlier back press set it and it has not yet been
			// cleared.
			if (MyApplication.instance.exitPending) {
				MyApplication.instance.finishAll();
			} else {
				MyApplication.resetExitPending(MyApplication.instance, true);
				Toast.makeText(this, R.string.closeapp, Toast.LENGTH_SHORT).show();
				handler.postDelayed(new AppStartRunnable(MyApplication.instance), 2000);
			}
			// Consuming the key stops the default back handling from finishing only this activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Logged in or registered from the start prompt (request 1): the waiting start-up goes on. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result leaves the latch closed, so start-up code waiting on it keeps waiting.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			isLoggedIn = true;
			latch.countDown();
		}
		// The web home's file input gets the picked file, or nothing when cancelled.
		if (requestCode == 3 && uploadCallback != null) {
			// null is still delivered on cancel so the web page's file input gets an answer;
			// clearing the field makes each callback answer only once.
			uploadCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
			uploadCallback = null;
		}
	}

	/** Brings the home to the front, e.g. after registering on another page. */
	public static void startMain(Context context) {
		// CLEAR_TOP with SINGLE_TOP reuses a running instance and finishes the activities above
		// it, instead of stacking a new home.
		context.startActivity(new Intent(context, main.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

	/** A stored login: starts the push binding or the new-content checks. */
	public static void initLogin(main activity) {
		// Runs on a new thread, so the caller returns at once.
		new Thread(new PushServiceTask(activity)).start();
	}

	/** Tells the server that this user started the app. */
	public static void sendLoginStat(final main activity) {
		// The request runs on the caller's thread; a failure is only logged, never thrown.
		try {
			HttpHelper.loadJson(activity, ServerConfig.getBaseUrl(activity, "") + "/passport/LoginStat." + ServerConfig.extension
					+ "?" + ServerConfig.getCommonParams(activity), 0, false, true);
		} catch (Exception e) {
			ApiClient.logDebug("ZhuiDebug", "sendLoginStat " + e.getMessage());
		}
	}

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Checks at most 100 running services, matching the fully qualified class name exactly.
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(100)) {
			if (info.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	public static Handler getHandler() {
		return handler;
	}

	public static CountDownLatch getLatch() {
		return latch;
	}

	public static AdvPrefsStore getSpUtil() {
		return spUtil;
	}

	public static void setContentShown(boolean shown) {
		contentShown = shown;
	}

	public static ConfigInfo getConfig(main activity) {
		return activity.config;
	}

	public static Runnable getContentLoader(main activity) {
		return activity.contentLoader;
	}

	public static AdapterView getGridView(main activity) {
		return activity.gridView;
	}

	public static Runnable getHideRunnable(main activity) {
		return activity.hideRunnable;
	}

	public static View getLaunchView(main activity) {
		return activity.launchView;
	}

	public static View getOverlayView(main activity) {
		return activity.overlayView;
	}

	public static View getMainView(main activity) {
		return activity.mainView;
	}

	public static ModulePageLayout getPageBuilder(main activity) {
		return activity.pageBuilder;
	}

	public static Location getLocation(main activity) {
		return activity.location;
	}

	/**
	 * Stored for later reads; getLocation returns null until a fix has been set.
	 */
	public static void setLocation(main activity, Location location) {
		activity.location = location;
	}

	public static LocationManager getLocationManager(main activity) {
		return activity.locationManager;
	}

	public static AdvPrefsStore getPrefsStore(main activity) {
		return activity.prefsStore;
	}

	public static void setPrefsStore(main activity, AdvPrefsStore store) {
		activity.prefsStore = store;
	}

	public static ValueCallback getUploadCallback(main activity) {
		return activity.uploadCallback;
	}

	public static void setUploadCallback(main activity, ValueCallback callback) {
		activity.uploadCallback = callback;
	}

	public static boolean isContentLoading(main activity) {
		return activity.loadingContent;
	}

	public static void setLoadingContent(main activity, boolean loadingContent) {
		activity.loadingContent = loadingContent;
	}

	public static void setLoading(main activity, boolean loading) {
		activity.loading = loading;
		// Touches a view, so this must run on the UI thread.
		activity.findViewById(R.id.loading).setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	public static void setLoaded(main activity, boolean loaded) {
		activity.loaded = loaded;
	}

	/** The cart badge shows for a logged-in user. */
	public static boolean shouldShowBadge(main activity) {
		return isLoggedIn;
	}
}
