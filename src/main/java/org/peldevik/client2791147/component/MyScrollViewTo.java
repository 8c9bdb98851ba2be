package org.peldevik.client2791147.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import unnamed.ScrollAnimationHandler;

/**
 * Scroll view that reports a pull at its top in offset (the page moves its header by it) and
 * lets its content be pulled up past the bottom, springing back on release.
 */
public class MyScrollViewTo extends ScrollView
{
	/** How far the page is pulled down while at its top: negative, 0 when not pulled. */
	public int offset = 0;

	/** How far the content is pulled up past the bottom, in pixels. */
	private int distance = 0;
	/** Pixels the content moves back per step of the spring-back. */
	private int speed = 0;
	private boolean animating = false;
	private float lastY;
	private ScrollAnimationHandler handler = new ScrollAnimationHandler(this);

	public MyScrollViewTo(Context context)
	{
		super(context);
	}

	public MyScrollViewTo(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		View content = getChildCount() > 0 ? getChildAt(0) : null;
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			offset = 0;
			animating = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int dy = (int) (lastY - event.getY());
			lastY = event.getY();
			if (getScrollY() == 0)
			{
				offset = Math.min(0, offset + dy);
			}
			if (content != null && getScrollY() + getHeight() >= content.getHeight() && (dy > 0 || distance > 0))
			{
				// the content follows the finger at half speed
				distance = Math.max(0, distance + dy / 2);
				content.scrollTo(0, distance);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			offset = 0;
			if (distance > 0)
			{
				speed = Math.max(1, distance / 10);
				animating = true;
				handler.sendEmptyMessage(0);
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	public static int getDistance(MyScrollViewTo view)
	{
		return view.distance;
	}

	/** Moves the content one step of step pixels back; it stops at 0 and does not pass it. */
	public static int setDistance(MyScrollViewTo view, int step)
	{
		view.distance = Math.max(0, view.distance - step);
		return view.distance;
	}

	public static int getSpeed(MyScrollViewTo view)
	{
		return view.speed;
	}

	public static int setSpeed(MyScrollViewTo view, int speed)
	{
		view.speed = speed;
		return speed;
	}

	public static boolean isAnimating(MyScrollViewTo view)
	{
		return view.animating;
	}

	/** The scrolled content, moved by the spring-back. */
	public static View getScrollView(MyScrollViewTo view)
	{
		return view.getChildAt(0);
	}
}
