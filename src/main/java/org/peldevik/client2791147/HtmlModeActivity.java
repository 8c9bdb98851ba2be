/*
 * Full-screen web page activity: onCreate reads the intent into Params and an optional AdvInfo,
 * builds the view tree, then starts an AdPopupRunnable on a worker thread and returns. The tree is
 * a vertical page (web view over a four-button toolbar), two hidden floating buttons in the bottom
 * corners, and a hidden advert overlay drawn above everything. Other classes reach its state
 * through public fields and static get/set/bind methods that take the activity as first argument;
 * some getters return the same field under different names.
 */
package org.peldevik.client2791147;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.ActionItem;
import unnamed.AdPopupRunnable;
import unnamed.AdvPrefsStore;
import unnamed.HistoryEntry;
import unnamed.HtmlFadeOutRunnable;
import unnamed.JsonException;
import unnamed.JsonObject;

/**
 * 网页模式: a full page web view (extra "url", else the ActionItem's url) with a toolbar (back,
 * forward, refresh, share) or, after a touch on the page, two floating buttons. Extras
 * "ShowNavigation" (default true) and "FixedTitle" (default false); "AdvInfo" (the JSON text of
 * an advert) shows that advert first, at most every popupInterval minutes.
 * AdPopupRunnable shows the advert, then HtmlModeInitializer sets up the page.
 */
public class HtmlModeActivity extends BaseActivity
{
	/**
	 * Static, so each onCreate replaces it, and both latch getters return the latch of the most
	 * recently created page.
	 */
	private static CountDownLatch latch;

	/**
	 * Stays null when there is no AdvInfo extra or its JSON fails to parse.
	 */
	public AdvInfo advInfo;
	public Params params;
	/**
	 * Starts equal to params.showNavigation.
	 */
	public DragState dragState = new DragState();
	/**
	 * Created on the main thread during construction, so posted work runs on the UI thread.
	 */
	public Handler handler = new Handler();
	public Stack<HistoryEntry> history = new Stack<HistoryEntry>();
	public WebView webView;
	public String url = "";
	public String lastUrl = "";
	public String pageTitle = "";

	/**
	 * Not set in this class; written and read only through setAdvPrefs and getAdvPrefs.
	 */
	private AdvPrefsStore advPrefs;
	/**
	 * Changed through setImageLoaded and read through isAdvLoaded.
	 */
	private boolean advLoaded = false;
	/**
	 * The advert overlay frame, also returned by getTipView.
	 */
	private View advView;
	/**
	 * An HtmlFadeOutRunnable made in onCreate; both hide getters return it.
	 */
	private Runnable hideRunnable;
	/**
	 * Pending answer for the page's file input; onActivityResult clears it after the first result,
	 * so it is answered once.
	 */
	private ValueCallback fileCallback;
	private LinearLayout toolbar;
	private ImageView toolbarBack;
	private ImageView forwardButton;
	private ImageView floatingBack;
	private ImageView reloadButton;
	private ImageView floatingToolbar;
	private ImageView shareButton;
	/**
	 * This drag position and the two flags below are read and set only through the drag accessors
	 * near the end.
	 */
	private int dragY;
	private boolean dragging = false;
	private boolean contentDragged = false;

	/** 页面参数 */
	public static final class Params
	{
		public String url;
		public boolean showNavigation;
		public boolean fixedTitle;
	}

	/** Whether the floating buttons replace the toolbar when the page is touched. */
	public static final class DragState
	{
		public boolean dragging;
	}

	/** 广告 */
	public static final class AdvInfo
	{
		public String imageUrl;
		/** Actions the advert opens when tapped; the first is used. */
		public ArrayList<ActionItem> imageParam;
		public int mediaType;
		public int backgroundColor;
		public boolean dismissOnTouch;
		/** Milliseconds the advert stays. */
		public int displayDuration;
		/** Minutes between two showings. */
		public int popupInterval;

		/**
		 * Each missing key falls back to a default: empty image URL, media type 0, black, no
		 * dismiss on touch, 0 ms and 0 minutes. A JsonException from a present but mistyped field
		 * propagates to the caller.
		 */
		AdvInfo(JsonObject json) throws JsonException
		{
			imageUrl = json.has("ImageUrl") ? json.getString("ImageUrl") : "";
			imageParam = ActionItem.parseList(json, "ImageParam");
			mediaType = json.has("MediaType") ? json.getInt("MediaType") : 0;
			// Color.parseColor takes forms such as "#RRGGBB"; for example "#FF0000" gives opaque
			// red.
			backgroundColor = json.has("BackgroundColor") ? Color.parseColor(json.getString("BackgroundColor")) : Color.BLACK;
			dismissOnTouch = json.has("DismissOnTouch") ? json.getBoolean("DismissOnTouch") : false;
			displayDuration = json.has("DisplayDuration") ? json.getInt("DisplayDuration") : 0;
			popupInterval = json.has("PopupInterval") ? json.getInt("PopupInterval") : 0;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The page is this activity's own, so BaseActivity builds none for the ActionItem.
		getIntent().putExtra("isExtends", true);
		// Called after the extra is added, so the base class's onCreate already finds it on the
		// intent.
		super.onCreate(savedInstanceState);
		// HtmlWebViewClient syncs the cookies when a page finishes.
		CookieSyncManager.createInstance(this);
		// Made before the worker thread is started at the end of onCreate, so the latch exists
		// when that thread runs.
		latch = new CountDownLatch(1);
		params = new Params();
		// Priority: the "url" extra, else the inherited actionItem's url, else an empty string.
		params.url = getIntent().getStringExtra("url") != null ? getIntent().getStringExtra("url") : actionItem != null ? actionItem.url : "";
		params.showNavigation = getIntent().getBooleanExtra("ShowNavigation", true);
		params.fixedTitle = getIntent().getBooleanExtra("FixedTitle", false);
		dragState.dragging = params.showNavigation;
		try
		{
			String adv = getIntent().getStringExtra("AdvInfo");
			// On JsonException, advInfo keeps its null default and the page opens without an
			// advert.
			advInfo = adv != null ? new AdvInfo(new JsonObject(adv)) : null;
		}
		catch (JsonException e)
		{
			e.printStackTrace();
		}
		hideRunnable = new HtmlFadeOutRunnable(this);

		FrameLayout root = new FrameLayout(this);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		root.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		WebView web = new WebView(this);
		web.setId(R.id.contentwebview);
		// Height 0 with weight 1 lets the web view take all the height the toolbar leaves.
		page.addView(web, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		LinearLayout bar = new LinearLayout(this);
		bar.setId(R.id.toolbar);
		bar.setBackgroundColor(getResources().getColor(R.color.TabBGColor));
		page.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Four equal-width buttons, in this order, each identified by its id.
		toolButton(bar, R.id.back, R.drawable.button_icon_back);
		toolButton(bar, R.id.forward, R.drawable.button_icon_browserforward);
		toolButton(bar, R.id.refresh, R.drawable.button_icon_refresh);
		toolButton(bar, R.id.share, R.drawable.button_icon_share);
		// Both start GONE and sit in the bottom corners over the page.
		floatingButton(root, R.id.menu, R.drawable.button_icon_back, Gravity.BOTTOM | Gravity.LEFT);
		floatingButton(root, R.id.goback, R.drawable.button_icon_option, Gravity.BOTTOM | Gravity.RIGHT);

		FrameLayout adv = new FrameLayout(this);
		adv.setVisibility(View.GONE);
		ImageView advImage = new ImageView(this);
		advImage.setId(R.id.advImg);
		adv.addView(advImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Added after the page and the floating buttons, so the overlay draws above them; it
		// starts GONE.
		root.addView(adv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		advView = adv;
		mainView.addView(root, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// onCreate returns without waiting for this thread.
		new Thread(new AdPopupRunnable(this)).start();
	}

	private void toolButton(LinearLayout bar, int id, int icon)
	{
		ImageView button = new ImageView(this);
		button.setId(id);
		button.setImageResource(icon);
		button.setPadding(0, 10, 0, 10);
		// Width 0 with weight 1 splits the toolbar evenly between its buttons; the padding is 10
		// px top and bottom.
		bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
	}

	private void floatingButton(FrameLayout root, int id, int icon, int gravity)
	{
		ImageView button = new ImageView(this);
		button.setId(id);
		button.setImageResource(icon);
		button.setVisibility(View.GONE);
		root.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
	}

	/** The page's title (set by the web view client) is shown in the title bar. */
	@Override
	protected void onTitleChanged(CharSequence title, int color)
	{
		// Copies each title change into the inherited title bar view.
		super.onTitleChanged(title, color);
		titleView.setText(title);
	}

	/** Hands a file picked for the page's file input back to the page (request 1). */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && fileCallback != null)
		{
			// Passes null when the picker was cancelled or returned no intent. Results for other
			// request codes are left alone.
			Uri uri = data != null && resultCode == RESULT_OK ? data.getData() : null;
			fileCallback.onReceiveValue(uri);
			fileCallback = null;
		}
	}

	/** Counted down once the advert was shown or skipped. */
	public static CountDownLatch getAdvLatch() { return latch; }
	/**
	 * Same latch as getAdvLatch.
	 */
	public static CountDownLatch getLoadLatch() { return latch; }

	public static AdvPrefsStore getAdvPrefs(HtmlModeActivity a) { return a.advPrefs; }
	public static void setAdvPrefs(HtmlModeActivity a, AdvPrefsStore prefs) { a.advPrefs = prefs; }
	public static boolean isAdvLoaded(HtmlModeActivity a) { return a.advLoaded; }
	public static void setImageLoaded(HtmlModeActivity a, boolean loaded) { a.advLoaded = loaded; }
	public static View getAdvView(HtmlModeActivity a) { return a.advView; }
	/**
	 * Same view as getAdvView.
	 */
	public static View getTipView(HtmlModeActivity a) { return a.advView; }
	public static Runnable getAdvHideRunnable(HtmlModeActivity a) { return a.hideRunnable; }
	/**
	 * Same runnable as getAdvHideRunnable.
	 */
	public static Runnable getHideRunnable(HtmlModeActivity a) { return a.hideRunnable; }
	public static ValueCallback getFileCallback(HtmlModeActivity a) { return a.fileCallback; }
	public static void setFileCallback(HtmlModeActivity a, ValueCallback callback) { a.fileCallback = callback; }

	/**
	 * The bind methods store views in these fields. onCreate only sets ids on the buttons and
	 * never stores them, so these fields stay null until bound.
	 */
	public static void bindToolbar(HtmlModeActivity a, LinearLayout view) { a.toolbar = view; }
	public static void bindBackButton(HtmlModeActivity a, ImageView view) { a.toolbarBack = view; }
	public static void bindForwardButton(HtmlModeActivity a, ImageView view) { a.forwardButton = view; }
	public static void bindMenuButton(HtmlModeActivity a, ImageView view) { a.floatingBack = view; }
	public static void bindRefreshButton(HtmlModeActivity a, ImageView view) { a.reloadButton = view; }
	public static void bindGoBackButton(HtmlModeActivity a, ImageView view) { a.floatingToolbar = view; }
	public static void bindShareButton(HtmlModeActivity a, ImageView view) { a.shareButton = view; }
	public static View getToolbar(HtmlModeActivity a) { return a.toolbar; }
	public static View getBackButton(HtmlModeActivity a) { return a.toolbarBack; }
	public static View getForwardButton(HtmlModeActivity a) { return a.forwardButton; }
	public static View getReloadButton(HtmlModeActivity a) { return a.reloadButton; }
	/** Floating back button, moved together with the footer. */
	public static View getMenuButton(HtmlModeActivity a) { return a.floatingBack; }
	/**
	 * Same view as getMenuButton.
	 */
	public static View getHeader(HtmlModeActivity a) { return a.floatingBack; }
	/** Floating toolbar button, moved together with the header. */
	public static View getGoBackButton(HtmlModeActivity a) { return a.floatingToolbar; }
	/**
	 * getGoBackButton, getDragView and getFooter all return the floating toolbar button.
	 */
	public static View getDragView(HtmlModeActivity a) { return a.floatingToolbar; }
	public static View getFooter(HtmlModeActivity a) { return a.floatingToolbar; }

	public static int getDragStartY(HtmlModeActivity a) { return a.dragY; }
	public static void setDragY(HtmlModeActivity a, int y) { a.dragY = y; }
	public static boolean isDraggable(HtmlModeActivity a) { return a.dragging; }
	public static void setDragging(HtmlModeActivity a, boolean dragging) { a.dragging = dragging; }
	/** A floating button that was moved does not act on its release. */
	public static boolean isBlocked(HtmlModeActivity a) { return a.contentDragged; }
	/**
	 * Written here and read through isBlocked.
	 */
	public static void setContentDragged(HtmlModeActivity a, boolean dragged) { a.contentDragged = dragged; }
	/**
	 * The main view's current height, which is 0 before layout.
	 */
	public static int getBottomLimit(HtmlModeActivity a) { return a.mainView.getHeight(); }
}
