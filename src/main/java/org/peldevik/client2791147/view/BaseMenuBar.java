package org.peldevik.client2791147.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;

import unnamed.ActionItem;
import unnamed.ActionManager;
import unnamed.MenuBarAdapter;
import unnamed.MenuHideAnimListener;
import unnamed.MenuShowAnimListener;
import unnamed.ShowCallback;

/**
 * The page's action menu under the title bar: one row per ActionItem (rows by MenuBarAdapter).
 * It slides in from the right and out again; it is visible only while shown.
 */
public class BaseMenuBar extends LinearLayout
{
	private boolean menuShown = false;
	private boolean animating = false;
	private ShowCallback callback;
	private ActionManager imageLoader;

	public BaseMenuBar(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	public BaseMenuBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Fills the menu with a row per item. refreshCallback is what the "refresh" row (type 102)
	 * runs; null leaves that row without effect. The "save image" row (type 105) saves the
	 * picture of the item that opened the page.
	 */
	public final void setlistAdapter(BaseActivity activity, ArrayList<ActionItem> items, ShowCallback refreshCallback)
	{
		callback = refreshCallback;
		imageLoader = activity.actionManager;
		removeAllViews();
		if (items == null)
		{
			return;
		}
		MenuBarAdapter adapter = new MenuBarAdapter(this, activity, items, activity.actionItem != null ? activity.actionItem.imageUrl : null);
		for (int i = 0; i < adapter.getCount(); i++)
		{
			View row = adapter.getView(i, null, this);
			if (row != null)
			{
				addView(row);
			}
		}
	}

	/** Opens the menu when closed and closes it when open; ignored while it slides. */
	public final void toggle()
	{
		if (animating)
		{
			return;
		}
		if (menuShown)
		{
			hide();
		}
		else if (getChildCount() > 0)
		{
			setVisibility(View.VISIBLE);
			Animation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F,
					Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F);
			slideIn.setDuration(200);
			slideIn.setAnimationListener(new MenuShowAnimListener(this));
			startAnimation(slideIn);
		}
	}

	/** Slides the menu out if it is open. */
	public final void hide()
	{
		if (!menuShown || animating)
		{
			return;
		}
		Animation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F,
				Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F);
		slideOut.setDuration(200);
		slideOut.setAnimationListener(new MenuHideAnimListener(this));
		startAnimation(slideOut);
	}

	/** Called on every touch of the page and after paying: an open menu closes. */
	public final void refresh()
	{
		hide();
	}

	public static ShowCallback getCallback(BaseMenuBar bar)
	{
		return bar.callback;
	}

	public static ActionManager getImageLoader(BaseMenuBar bar)
	{
		return bar.imageLoader;
	}

	public static boolean setAnimating(BaseMenuBar bar, boolean animating)
	{
		bar.animating = animating;
		return animating;
	}

	/** The menu is visible exactly while it counts as shown. */
	public static boolean setMenuShown(BaseMenuBar bar, boolean shown)
	{
		bar.menuShown = shown;
		bar.setVisibility(shown ? View.VISIBLE : View.GONE);
		return shown;
	}
}
