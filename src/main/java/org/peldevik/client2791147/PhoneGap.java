/*
 * Shows a web page in an AppView with JavaScript and DOM storage enabled. onCreate parses the
 * optional advert, sets an empty FrameLayout as content, and starts PhoneGapStartupTask on a plain
 * new thread, away from the UI thread. Because the two latches are static, each onCreate replaces
 * the ones that an earlier instance's thread may still be waiting on. initView inserts the web
 * view at index 0 so that views added to the root stay above it. Several static getters return the
 * same root, advert layout or advert image under different names.
 */
package org.peldevik.client2791147;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import unnamed.ActionItem;
import unnamed.AdvPrefsStore;
import unnamed.FadeOutRunnable;
import unnamed.JsonException;
import unnamed.JsonObject;
import unnamed.PhoneGapStartupTask;

/**
 * A web app page: a web view that opens the intent's "url". An advert given as "AdvInfo" (its
 * JSON text) is shown first, at most every intervalMinutes minutes. PhoneGapStartupTask runs
 * the steps: advert, then the web view (initView), then the page.
 */
public class PhoneGap extends Activity
{
	/**
	 * Static and recreated in every onCreate with a count of 1.
	 */
	private static CountDownLatch initLatch;
	private static CountDownLatch loadLatch;

	public AdvInfo advInfo;
	public Handler handler = new Handler();

	private FrameLayout root;
	private AppView appView;
	private LinearLayout advLayout;
	private ImageView advImage;
	private AdvPrefsStore advLoader;
	private Runnable hideAdTask;
	private boolean pageLoaded = false;

	/** 广告 */
	public static final class AdvInfo
	{
		public String url;
		/** Actions the advert opens when tapped; the first is used. */
		public ArrayList<ActionItem> items;
		public int displayMode;
		public int backgroundColor;
		public boolean touchDismiss;
		public int delayMillis;
		public int intervalMinutes;

		AdvInfo(JsonObject json) throws JsonException
		{
			// Each missing key gets a default: an empty url, mode 0, black, no touch dismiss, zero
			// delay and zero interval.
			url = json.has("Url") ? json.getString("Url") : "";
			items = ActionItem.parseList(json, "Items");
			displayMode = json.has("DisplayMode") ? json.getInt("DisplayMode") : 0;
			// Color.parseColor accepts forms like "#RRGGBB". A string it cannot parse raises
			// IllegalArgumentException, which is not a JsonException.
			backgroundColor = json.has("BackgroundColor") ? Color.parseColor(json.getString("BackgroundColor")) : Color.BLACK;
			touchDismiss = json.has("TouchDismiss") ? json.getBoolean("TouchDismiss") : false;
			delayMillis = json.has("DelayMillis") ? json.getInt("DelayMillis") : 0;
			intervalMinutes = json.has("IntervalMinutes") ? json.getInt("IntervalMinutes") : 0;
		}
	}

	/** The web view, with the plugins registered for its pages. */
	public static final class AppView extends WebView
	{
		/**
		 * Each web view has its own registry.
		 */
		public PluginManager pluginManager = new PluginManager();

		AppView(Context context)
		{
			super(context);
		}
	}

	/** Plugin class names by service name. */
	public static final class PluginManager
	{
		/**
		 * Keyed by service name, so adding a name a second time replaces its class name.
		 */
		private HashMap<String, String> services = new HashMap<String, String>();

		public void addService(String name, String className)
		{
			services.put(name, className);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initLatch = new CountDownLatch(1);
		loadLatch = new CountDownLatch(1);
		try
		{
			String adv = getIntent().getStringExtra("AdvInfo");
			// advInfo is null when the extra is missing. It also stays null when parsing throws,
			// because the assignment never happens.
			advInfo = adv != null ? new AdvInfo(new JsonObject(adv)) : null;
		}
		catch (JsonException e)
		{
			e.printStackTrace();
		}
		// Kept in a field; getHideAdTask always hands out this same instance.
		hideAdTask = new FadeOutRunnable(this);
		root = new FrameLayout(this);
		setContentView(root);
		new Thread(new PhoneGapStartupTask(this)).start();
	}

	/** Puts the web view under the advert. */
	public static void initView(PhoneGap gap)
	{
		gap.appView = new AppView(gap);
		// WebView has to be created and used on the UI thread.
		gap.appView.getSettings().setJavaScriptEnabled(true);
		gap.appView.getSettings().setDomStorageEnabled(true);
		gap.appView.setWebViewClient(new WebViewClient());
		// Index 0 is the bottom of the FrameLayout's drawing order, so an advert already in root
		// stays on top.
		gap.root.addView(gap.appView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public static void loadUrlDirect(PhoneGap gap, String url)
	{
		// A null url is ignored. initView must have run first, because appView is null until then.
		if (url != null)
		{
			gap.appView.loadUrl(url);
		}
	}

	/** Counted down once the advert picture was loaded or skipped. */
	public static CountDownLatch getInitLatch() { return initLatch; }
	/** Counted down once the advert is gone. */
	public static CountDownLatch getLoadLatch() { return loadLatch; }

	public static AppView getAppView(PhoneGap gap) { return gap.appView; }
	public static View getRootView(PhoneGap gap) { return gap.root; }
	public static FrameLayout getRootPane(PhoneGap gap) { return gap.root; }
	public static AdvPrefsStore getAdvLoader(PhoneGap gap) { return gap.advLoader; }
	public static void setAdvLoader(PhoneGap gap, AdvPrefsStore loader) { gap.advLoader = loader; }
	public static boolean isPageLoaded(PhoneGap gap) { return gap.pageLoaded; }
	public static void markPageLoaded(PhoneGap gap, boolean loaded) { gap.pageLoaded = loaded; }
	public static Runnable getHideAdTask(PhoneGap gap) { return gap.hideAdTask; }

	/**
	 * All the getters below return advLayout, which stays null until setAdvLayout is called.
	 */
	public static void setAdvLayout(PhoneGap gap, LinearLayout layout) { gap.advLayout = layout; }
	public static LinearLayout getAdvBar(PhoneGap gap) { return gap.advLayout; }
	public static LinearLayout getAdvFrame(PhoneGap gap) { return gap.advLayout; }
	public static LinearLayout getAdvSlot(PhoneGap gap) { return gap.advLayout; }
	public static View getAdvBanner(PhoneGap gap) { return gap.advLayout; }
	public static View getAdvArea(PhoneGap gap) { return gap.advLayout; }
	public static View getAdvBox(PhoneGap gap) { return gap.advLayout; }
	public static View getAdvContainer(PhoneGap gap) { return gap.advLayout; }
	public static View getAdvHolder(PhoneGap gap) { return gap.advLayout; }
	public static View getAdvPane(PhoneGap gap) { return gap.advLayout; }
	public static View getAdvRow(PhoneGap gap) { return gap.advLayout; }
	public static View getAdvWrapper(PhoneGap gap) { return gap.advLayout; }
	/**
	 * The image getters all return advImage, which is null until setAdvImage is called.
	 */
	public static void setAdvImage(PhoneGap gap, ImageView image) { gap.advImage = image; }
	public static ImageView getAdvImageView(PhoneGap gap) { return gap.advImage; }
	public static ImageView getAdvIcon(PhoneGap gap) { return gap.advImage; }
	public static View getAdvPicture(PhoneGap gap) { return gap.advImage; }
}
