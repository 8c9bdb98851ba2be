/*
 * Builds a full-screen frame holding a zoomable web view that loads the SourceID image, a hidden
 * menu list above the bottom-right corner, and a bottom bar with close and option buttons. The
 * touch, click, web and menu helpers all receive this activity. The menu list is the public
 * controls field, so those helpers can hide or toggle it. Nothing is loaded when the extra is
 * absent.
 */
package org.peldevik.client2791147;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.MenuAdapter;
import unnamed.ViewerButtonListener;
import unnamed.ViewerCloseListener;
import unnamed.ViewerFocusTouchListener;
import unnamed.ViewerTouchListener;
import unnamed.WebErrorClient;
import unnamed.WebProgressClient;

/**
 * 图片查看器: the image "SourceID" in a zoomable web view, with close and a menu (home, save
 * image).
 */
public class ImageViewerActivity extends Activity
{
	/**
	 * Null until onCreate creates it.
	 */
	public Controls controls;
	private String imageUrl;

	/** The menu panel; hidden by a touch on the image, toggled by the menu button. */
	public static final class Controls extends ListView
	{
		Controls(Context context)
		{
			super(context);
		}

		public void hide()
		{
			setVisibility(View.GONE);
		}

		public void toggle()
		{
			// Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE; VISIBLE becomes
			// GONE.
			setVisibility(getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		imageUrl = getIntent().getStringExtra("SourceID");

		FrameLayout root = new FrameLayout(this);
		root.setOnTouchListener(new ViewerTouchListener(this));
		WebView webView = new WebView(this);
		// Wide viewport with overview mode opens the image zoomed out to the screen width; the
		// built-in zoom controls allow pinch zoom.
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebErrorClient(this));
		webView.setWebChromeClient(new WebProgressClient(this));
		webView.setOnTouchListener(new ViewerFocusTouchListener(this));
		root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		ArrayList<ActionItem> items = new ArrayList<ActionItem>();
		// The menu entries carry only a type code; every other ActionItem field keeps its default.
		items.add(menuItem(100));
		items.add(menuItem(105));
		controls = new Controls(this);
		controls.setBackgroundColor(getResources().getColor(R.color.TabBGColor));
		controls.setAdapter(new MenuAdapter(this, this, items));
		// Starts hidden until toggled.
		controls.setVisibility(View.GONE);
		FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
		// Lifts the menu 80 pixels off the bottom edge, where the bar added next also sits.
		menuParams.bottomMargin = 80;
		root.addView(controls, menuParams);

		LinearLayout bar = new LinearLayout(this);
		bar.setBackgroundColor(getResources().getColor(R.color.TabBGColor));
		button(bar, R.string.close).setOnClickListener(new ViewerCloseListener(this));
		button(bar, R.string.option).setOnClickListener(new ViewerButtonListener(this));
		// Added last, so the bar draws above the web view and the menu.
		root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(root);

		if (imageUrl != null)
		{
			webView.loadUrl(imageUrl);
		}
	}

	/**
	 * Returns an ActionItem with only its type set.
	 */
	private ActionItem menuItem(int type)
	{
		ActionItem item = new ActionItem();
		item.type = type;
		return item;
	}

	/**
	 * Adds a centered text button of equal width (width 0, weight 1) to the bar and returns it, so
	 * the caller can attach a listener.
	 */
	private TextView button(LinearLayout bar, int text)
	{
		TextView button = new TextView(this);
		button.setText(text);
		button.setTextColor(getResources().getColor(R.color.btncolor));
		button.setGravity(Gravity.CENTER);
		button.setPadding(0, 16, 0, 16);
		bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		return button;
	}

	public static String getImageUrl(ImageViewerActivity activity)
	{
		return activity.imageUrl;
	}
}
