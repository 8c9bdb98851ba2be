package org.peldevik.client2791147.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.OnTouchEventListener;

/**
 * The page area of BaseActivity. Every touch is first shown to the dispatch listener; the page's
 * swipe gesture (its OnTouchListener) then gets every touch, also those its children take, while
 * base touch is on and the area is touchable.
 */
public class LayoutRelative extends RelativeLayout
{
	private OnTouchEventListener dispatchListener;
	private OnTouchListener swipeListener;
	private boolean basetouch = false;
	private boolean touchable = true;

	public LayoutRelative(Context context)
	{
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public final void setOndispatchTouchEvent(OnTouchEventListener listener)
	{
		dispatchListener = listener;
	}

	/** With base touch on, the swipe gesture sees all touches, not only those no child took. */
	public final void setBasetouch(boolean basetouch)
	{
		this.basetouch = basetouch;
	}

	/** false while a child (a gallery, a web page) scrolls sideways itself. */
	public final void setTouchable(boolean touchable)
	{
		this.touchable = touchable;
	}

	@Override
	public void setOnTouchListener(OnTouchListener listener)
	{
		// kept here and called from dispatchTouchEvent, so it sees touches its children take
		swipeListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		if (dispatchListener != null)
		{
			dispatchListener.handleTouchEvent(event);
		}
		boolean handled = super.dispatchTouchEvent(event);
		if (swipeListener != null && touchable && (basetouch || !handled))
		{
			handled = swipeListener.onTouch(this, event) || handled;
		}
		return handled;
	}
}
