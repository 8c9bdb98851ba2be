/*
 * Shows an article in a WebView. init builds the page and either renders the ContentData it was
 * given or runs LoadContentRunnable on a new thread behind a progress dialog. UpdateUI gathers
 * each loaded page into webcontent, restarts the in-view history on page 1 and posts
 * LoadDataRunnable. getHtml wraps the gathered text in a page styled from the "htmlshow"
 * preferences. back and forward walk historyback and historyforward, whose base entry with empty
 * text stands for that generated page. The view registers with the activity for options menu and
 * activity results, and failed loads reach GetActionDialog, which shows its dialog through
 * mHandler.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.BackClickListener;
import unnamed.CloseMenuListener;
import unnamed.ContentActionClickListener;
import unnamed.ContentChromeClient;
import unnamed.ContentData;
import unnamed.ContentDownloadListener;
import unnamed.ContentDragListener;
import unnamed.ContentInfoCallback;
import unnamed.ContentShowMenu;
import unnamed.ContentTouchListener;
import unnamed.ContentWebViewClient;
import unnamed.CreateOptionsMenuListener;
import unnamed.ForwardClickListener2;
import unnamed.GobackDragListener;
import unnamed.ImageToggleListener;
import unnamed.LoadContentRunnable;
import unnamed.LoadDataRunnable;
import unnamed.NightModeListener;
import unnamed.OpenWebUrlMenuListener;
import unnamed.OptimizeMenuListener;
import unnamed.PageResult;
import unnamed.RefreshClickListener;
import unnamed.ReloadCallback;
import unnamed.ShareClickListener4;
import unnamed.ShowDialogRunnable;
import unnamed.TextSizeMenuListener;
import unnamed.TextWithFlag;

/**
 * 文本页面: shows an article (type 2, style 0) in a web view, loaded page by page by
 * LoadContentRunnable. A bottom toolbar holds back, forward, refresh, share and the options menu;
 * touching the page swaps it for two floating buttons (back and toolbar).
 */
public class ContentShowView extends LinearLayout implements CreateOptionsMenuListener, ActivityResultListener
{
	public BaseActivity context;
	public ContentData contentshowInfo;
	public PageParams pageParams;
	public SharedPreferences prefs;
	/**
	 * No-argument Handler, bound to the looper of the thread that builds the view; UpdateUI and
	 * GetActionDialog post through it.
	 */
	public Handler mHandler = new Handler();
	public ProgressDialog progressDialog;
	public AlertDialog dialog;
	public Menu mMenu;
	/**
	 * Pending file callback from the page; onActivityResult answers it once and then clears it.
	 */
	public ValueCallback mUploadMessage;
	public Runnable loadContent;

	public WebView webView;
	public View toolbar;
	public View goback;
	public View menu;
	public ImageView forward;

	public String url = "";
	public String NavID = "";
	/**
	 * Kept as a string: "0" by default and set to "1" by refresh.
	 */
	public String Refresh = "0";
	public String OrgURL = "";
	public String webUrl;
	/**
	 * Counts from 1. Page 1 makes UpdateUI start a fresh text and history, while higher pages
	 * append to the text.
	 */
	public int CurrentPage = 1;
	public boolean loading = false;
	public boolean NightMode = false;
	public boolean IsOrgURL = false;
	/**
	 * Text of every page loaded since the last page 1, in load order; getHtml wraps it.
	 */
	public StringBuilder webcontent = new StringBuilder();
	/**
	 * The top of historyback is the page on screen, and its bottom is an entry with empty text
	 * meaning the generated HTML. historyforward grows at its end, so forward() takes the most
	 * recently left page first.
	 */
	public Stack<TextWithFlag> historyback = new Stack<TextWithFlag>();
	public ArrayList<TextWithFlag> historyforward = new ArrayList<TextWithFlag>();

	public int screenwidth;
	public int screenHeight;
	public int webviewtool_y;
	public boolean canscroll;
	public boolean change;
	public float x1;
	public float x2;

	private ActionItem actionItem;
	private ImageView shareButton;

	public ContentShowView(BaseActivity activity)
	{
		super(activity);
	}

	/** What the content request asks for besides the page URL. */
	public static final class PageParams
	{
		public int moduleId;
		public String categoryId;
		public String contentId;

		/**
		 * Copies the three values when built, so later changes to the item do not reach it;
		 * catalogId becomes categoryId and sourceId becomes contentId.
		 */
		public PageParams(ActionItem item)
		{
			moduleId = item.moduleId;
			categoryId = item.catalogId;
			contentId = item.sourceId;
		}
	}

	/**
	 * Builds the page and shows data when it holds a loaded page; otherwise loads it.
	 */
	public final void init(BaseActivity activity, ActionItem item, ContentData data)
	{
		context = activity;
		actionItem = item;
		screenwidth = activity.screenWidth;
		screenHeight = activity.screenHeight;
		// Mode 0 is Context.MODE_PRIVATE. getHtml and reloadMenu reopen the same "htmlshow" file
		// on each call instead of using this field.
		prefs = activity.getSharedPreferences("htmlshow", 0);
		url = item.url;
		pageParams = new PageParams(item);
		// Created before the first load so init, refresh and the loading thread share one
		// Runnable.
		loadContent = new LoadContentRunnable(this);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loadingstring1));

		setOrientation(VERTICAL);
		FrameLayout frame = new FrameLayout(activity);
		// Height 0 with weight 1 gives the frame all the space the toolbar added below leaves
		// over.
		addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new ContentChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new ContentDownloadListener(this));
		webView.setOnTouchListener(new ContentTouchListener(this, item));
		frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// 浮动按钮：左下返回，右下显示工具栏
		goback = floatingButton(frame, R.drawable.button_icon_back, Gravity.BOTTOM | Gravity.LEFT);
		// floatingButton adds each button GONE, anchored to a bottom corner of the frame over the
		// web view.
		goback.setOnTouchListener(new ContentDragListener(this));
		menu = floatingButton(frame, R.drawable.button_icon_option, Gravity.BOTTOM | Gravity.RIGHT);
		menu.setOnTouchListener(new GobackDragListener(this, item));

		LinearLayout bar = new LinearLayout(activity);
		bar.setBackgroundColor(getResources().getColor(R.color.TabBGColor));
		toolbar = bar;
		toolButton(bar, R.drawable.button_icon_back).setOnClickListener(new BackClickListener(this));
		// Forward starts with its locked icon; back() switches it to the unlocked one.
		forward = toolButton(bar, R.drawable.button_icon_browserforward_lock);
		forward.setOnClickListener(new ForwardClickListener2(this));
		toolButton(bar, R.drawable.button_icon_refresh).setOnClickListener(new RefreshClickListener(this));
		shareButton = toolButton(bar, R.drawable.button_icon_share);
		// Each of the five buttons has width 0 and weight 1, so the bar splits its width evenly.
		toolButton(bar, R.drawable.button_icon_option).setOnClickListener(new OptionsClickListener());
		addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// These registrations make the activity route its options menu and activity results to
		// this view.
		activity.setOnCreateMenuListener(this);
		activity.setOnActivityResultListener(this);
		// the menu's refresh row reloads the web view's current page
		activity.setOnReloadListener(new ReloadCallback(this));

		// The null checks run in order, so missing data or a missing result goes to loading
		// instead of throwing.
		if (data != null && data.result != null && data.result.success)
		{
			contentshowInfo = data;
			UpdateUI();
		}
		else
		{
			progressDialog.show();
			new Thread(loadContent).start();
		}
	}

	private View floatingButton(FrameLayout frame, int icon, int gravity)
	{
		ImageView button = new ImageView(context);
		button.setImageResource(icon);
		button.setVisibility(View.GONE);
		frame.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
		return button;
	}

	private ImageView toolButton(LinearLayout bar, int icon)
	{
		ImageView button = new ImageView(context);
		button.setImageResource(icon);
		button.setPadding(0, 10, 0, 10);
		bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		return button;
	}

	/** 打开选项菜单 */
	private final class OptionsClickListener implements View.OnClickListener
	{
		public final void onClick(View v)
		{
			context.openOptionsMenu();
		}
	}

	/**
	 * Shows the loaded page: page 1 replaces the text and starts a new history, later pages are
	 * appended. Runs on the UI thread.
	 */
	public final void UpdateUI()
	{
		// On page 1 the text and both histories restart, and the empty-text base entry is pushed
		// so back() has the generated page to return to.
		if (CurrentPage == 1)
		{
			webcontent = new StringBuilder();
			historyback.clear();
			historyforward.clear();
			historyback.push(new TextWithFlag("", false, false));
		}
		webcontent.append(contentshowInfo.content);
		// An empty webUrl becomes null, while OrgURL keeps the raw string, empty included.
		webUrl = contentshowInfo.webUrl.equals("") ? null : contentshowInfo.webUrl;
		OrgURL = contentshowInfo.webUrl;
		IsOrgURL = false;
		// The web client and share listener are rebuilt on every update, so they hold the latest
		// ContentData.
		webView.setWebViewClient(new ContentWebViewClient(this, contentshowInfo));
		shareButton.setOnClickListener(new ShareClickListener4(this, actionItem, contentshowInfo));
		new ContentInfoCallback(this).onRefresh();
		// Display is posted to mHandler after the menu refresh call rather than done inline.
		mHandler.post(new LoadDataRunnable(this));
	}

	/**
	 * The page as HTML, styled by the reader's text size, night mode and image setting.
	 */
	public final String getHtml()
	{
		SharedPreferences settings = context.getSharedPreferences("htmlshow", 0);
		// txtSize holds a style resource id. TextAppearance_Small gives 14px,
		// TextAppearance_Medium 18px, and any other value 22px; a missing key counts as Small.
		int size = settings.getInt("txtSize", android.R.style.TextAppearance_Small);
		String fontSize = size == android.R.style.TextAppearance_Small ? "14px" : size == android.R.style.TextAppearance_Medium ? "18px" : "22px";
		boolean night = settings.getBoolean("NightMode", false);
		StringBuilder html = new StringBuilder();
		html.append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>");
		html.append("<meta name=\"viewport\" content=\"width=device-width\"/><style>body{font-size:").append(fontSize);
		// Night mode swaps the body text and background colors; this continues the font-size
		// declaration begun on the line above.
		html.append(night ? ";color:#b0b0b0;background:#101010}" : ";color:#202020;background:#ffffff}");
		// ShowImg 0 hides every img through CSS; a missing key or any other value leaves images
		// shown.
		if (settings.getInt("ShowImg", 1) == 0)
		{
			html.append("img{display:none}");
		}
		// webcontent is inserted as raw HTML, so each page's markup renders as it is.
		html.append("</style></head><body>").append(webcontent).append("</body></html>");
		return html.toString();
	}

	/** Goes one page back in the view's own history. */
	public final void back()
	{
		// Needs at least two entries in historyback: the current page moves to historyforward and
		// the one below becomes current. With only the base entry left, peek on the emptied stack
		// throws EmptyStackException.
		historyforward.add(historyback.pop());
		TextWithFlag previous = historyback.peek();
		IsOrgURL = false;
		// The base entry's empty text means reload the generated HTML with an empty base URL
		// instead of fetching a URL.
		if (previous.text.equals(""))
		{
			webView.loadDataWithBaseURL("", getHtml(), "text/html", "utf-8", "");
		}
		else
		{
			webView.loadUrl(previous.text);
		}
		forward.setImageResource(R.drawable.button_icon_browserforward);
	}

	public final void forward()
	{
		// The WebView's own forward history is used first. Only when it has none does
		// historyforward supply the next page, which moves back onto historyback.
		if (webView.canGoForward())
		{
			webView.goForward();
		}
		else if (historyforward.size() > 0)
		{
			TextWithFlag next = historyforward.remove(historyforward.size() - 1);
			historyback.push(next);
			IsOrgURL = false;
			webView.loadUrl(next.text);
		}
	}

	/** Loads page 1 again, asking the server not to use its cache. */
	public final void refresh()
	{
		// Sets the no-cache flag and resets to page 1, so UpdateUI replaces the text and history
		// instead of appending.
		Refresh = "1";
		CurrentPage = 1;
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/**
	 * Offers the failed load's actions, then retry (unless disabled) and close. Called from the
	 * loading thread, so the dialog is shown through the handler.
	 */
	public final void GetActionDialog(BaseActivity activity, PageResult result)
	{
		// Items are the result's actions, then retry if allowed, then close. For example, three
		// actions with retry disabled give four items, with close at index 3.
		loading = false;
		ArrayList<CharSequence> names = new ArrayList<CharSequence>();
		for (int i = 0; i < result.actions.size(); i++)
		{
			names.add(result.actions.get(i).title);
		}
		if (!result.retryDisabled)
		{
			names.add(activity.getString(R.string.retry));
		}
		names.add(activity.getString(R.string.close));
		CharSequence[] items = names.toArray(new CharSequence[0]);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32).setTitle(result.message);
		builder.setItems(items, new ContentActionClickListener(this, result, activity, items));
		// Only the builder is made here; ShowDialogRunnable shows it on the handler's thread.
		mHandler.post(new ShowDialogRunnable(this, builder));
	}

	public final void dismissDialog()
	{
		if (dialog != null)
		{
			dialog.dismiss();
		}
	}

	/** Rebuilds the options menu; the original page entry only when the page has one. */
	public final void reloadMenu(boolean hasOrgUrl)
	{
		// mMenu must already be set, or clear() throws NullPointerException. Each toggle's label
		// is picked from the current preference value, so the same row changes text as the setting
		// flips.
		mMenu.clear();
		SharedPreferences settings = context.getSharedPreferences("htmlshow", 0);
		mMenu.add(R.string.seltextsize).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		mMenu.add(settings.getBoolean("NightMode", false) ? R.string.daymode : R.string.nightmode).setOnMenuItemClickListener(new NightModeListener(this));
		mMenu.add(settings.getInt("ShowImg", 1) == 0 ? R.string.showpic_on : R.string.showpic_off).setOnMenuItemClickListener(new ImageToggleListener(this));
		mMenu.add(settings.getInt("NoOptimize", 0) == 0 ? R.string.optimizationmode_off : R.string.optimizationmode_on).setOnMenuItemClickListener(new OptimizeMenuListener(this));
		if (hasOrgUrl)
		{
			mMenu.add(R.string.websiteaddress).setOnMenuItemClickListener(new OpenWebUrlMenuListener(this));
		}
		mMenu.add(R.string.close).setOnMenuItemClickListener(new CloseMenuListener(this));
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu)
	{
		// Menu building is handed to ContentShowMenu, which gets this view.
		new ContentShowMenu(this).setMenu(menu);
	}

	/** Hands a file picked for the page's file input back to the page (request 1). */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 1 && mUploadMessage != null)
		{
			// A cancelled pick or missing data passes null, so the pending callback is answered
			// either way and then dropped.
			Uri uri = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
			mUploadMessage.onReceiveValue(uri);
			mUploadMessage = null;
		}
	}
}
