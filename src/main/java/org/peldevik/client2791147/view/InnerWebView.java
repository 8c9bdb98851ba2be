/*
 * Shows a web page inside the app with a bottom toolbar of back, forward and reload buttons, plus
 * two floating buttons stacked over the page. init builds the views, wires the listener objects
 * (each is handed this view) and only then loads the item's URL. PageClient reacts to navigation
 * and page loads: it decides which URLs stay in the WebView, records the page title and swaps the
 * forward icon for the locked one when there is no forward history. The public fields are the
 * state this view shares with those listener objects.
 */
package org.peldevik.client2791147.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DownloadStartListener;
import unnamed.FileChooserChromeClient2;
import unnamed.FileChooserResultHandler;
import unnamed.TitleLoadedCallback;
import unnamed.WebBackClickListener;
import unnamed.WebForwardClickListener;
import unnamed.WebReloadClickListener;
import unnamed.WebViewDragListener;
import unnamed.WebViewTouchListener;
import unnamed.WebViewTouchListener2;

/**
 * 内嵌网页 (type 10): the item's URL in a web view with a back / forward / reload toolbar;
 * touching the page swaps it for two floating buttons (back and toolbar).
 */
public class InnerWebView extends LinearLayout
{
	public BaseActivity context;
	public WebView webView;
	public View toolbar;
	public View goback;
	public View menu;
	public ImageView forward;
	public ValueCallback mUploadMessage;
	public String OrgTitle;
	public ArrayList historyforward = new ArrayList();

	public int screenHeight;
	public int webviewtool_y;
	public boolean canscroll;
	public boolean change;
	public float x1;
	public float x2;

	public InnerWebView(BaseActivity activity)
	{
		super(activity);
	}

	public final void init(BaseActivity activity, ActionItem item)
	{
		context = activity;
		// Copied from the activity once, in init.
		screenHeight = activity.screenHeight;
		setOrientation(VERTICAL);
		FrameLayout frame = new FrameLayout(activity);
		// Height 0 with weight 1 lets the frame take all the height the toolbar leaves over, so
		// the toolbar stays pinned at the bottom.
		addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new PageClient());
		// The file chooser client wraps a plain WebChromeClient rather than replacing it.
		webView.setWebChromeClient(new FileChooserChromeClient2(this, new WebChromeClient()));
		webView.setDownloadListener(new DownloadStartListener(this));
		webView.setOnTouchListener(new WebViewTouchListener(this, item));
		frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// 浮动按钮：左下后退，右下显示工具栏
		goback = floatingButton(frame, R.drawable.button_icon_back, Gravity.BOTTOM | Gravity.LEFT);
		// The floating back button gets a touch (drag) listener instead of a click listener, so
		// all of its handling goes through touch events.
		goback.setOnTouchListener(new WebViewDragListener(this));
		menu = floatingButton(frame, R.drawable.button_icon_option, Gravity.BOTTOM | Gravity.RIGHT);
		menu.setOnTouchListener(new WebViewTouchListener2(this, item));

		LinearLayout bar = new LinearLayout(activity);
		bar.setBackgroundColor(getResources().getColor(R.color.TabBGColor));
		toolbar = bar;
		toolButton(bar, R.drawable.button_icon_back).setOnClickListener(new WebBackClickListener(this));
		// Starts with the locked icon; onPageFinished switches it once a page reports forward
		// history.
		forward = toolButton(bar, R.drawable.button_icon_browserforward_lock);
		forward.setOnClickListener(new WebForwardClickListener(this));
		toolButton(bar, R.drawable.button_icon_refresh).setOnClickListener(new WebReloadClickListener(this));
		addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// Registers this page's file chooser handler as the activity's result listener.
		activity.setOnActivityResultListener(new FileChooserResultHandler(this));
		// Loading comes last, after forward and every listener are set, so PageClient callbacks
		// find them ready.
		webView.loadUrl(item.url);
	}

	private View floatingButton(FrameLayout frame, int icon, int gravity)
	{
		ImageView button = new ImageView(context);
		button.setImageResource(icon);
		// Both floating buttons start hidden; the web view's touch listener is what brings them
		// up.
		button.setVisibility(View.GONE);
		frame.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
		return button;
	}

	private ImageView toolButton(LinearLayout bar, int icon)
	{
		ImageView button = new ImageView(context);
		button.setImageResource(icon);
		// 10 px above and below each icon.
		button.setPadding(0, 10, 0, 10);
		// Width 0 with weight 1 gives every toolbar button an equal share, so the three buttons
		// each take a third of the bar.
		bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		return button;
	}

	/** Keeps the site's links in the view, opens app links; a loaded page's title becomes the page title. */
	private final class PageClient extends WebViewClient
	{
		/**
		 * Returning false lets the WebView load the URL itself, so only URLs whose parse result
		 * has isOrg set load in place; for any other URL, true keeps the WebView from loading it.
		 */
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// actionitems:<id> opens its page (parseUrl does it); http(s) pages load here
			return !ApiClient.parseUrl(context, url).isOrg;
		}

		@Override
		public final void onPageFinished(WebView view, String url)
		{
			// The title is stored before the callback runs, so TitleLoadedCallback sees the new
			// page's title.
			OrgTitle = view.getTitle();
			new TitleLoadedCallback(InnerWebView.this).onRefresh();
			// canGoForward is read after each load, e.g. after going back it is true and the
			// active forward icon appears.
			forward.setImageResource(view.canGoForward() ? R.drawable.button_icon_browserforward : R.drawable.button_icon_browserforward_lock);
			super.onPageFinished(view, url);
		}
	}
}
