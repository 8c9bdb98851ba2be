/*
 * Extends the platform Gallery so that touch moves scroll the gallery itself and each fling moves
 * exactly one item. selectNext and selectPrevious send simulated right and left D-pad key presses,
 * and onFling chooses between them by the direction of the swipe.
 */
package org.peldevik.client2791147.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery
{
	public MyGallery(Context context)
	{
		super(context);
		init(context);
	}

	public MyGallery(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	public final void selectNext() 
	{
		// The key event argument is null, so this path depends only on the key code passed to
		// onKeyDown.
		onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
	}

	public final void selectPrevious() 
	{
		onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
	}

	private void init(Context context)
	{
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		setUnselectedAlpha(100F);
	}

	// Moves are intercepted so that the gallery itself scrolls instead of its children
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev){

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			ev.getX();
			ev.getY();
			// Down and up events are also passed to the gallery's own touch handling, while
			// returning false still lets the children receive them.
			super.onTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			return true;		
		case MotionEvent.ACTION_UP:
			super.onTouchEvent(ev);
			break;
		}
		return false;
	}

	// A fling moves by one item only
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
			
	{
		// A finger moving right selects the previous item and any other fling selects the next
		// one; velocity is ignored.
		boolean movedRight = (e2.getX() > e1.getX());
		if (movedRight)
		{
			selectPrevious();
		}
		else
		{
			selectNext();
		}
		return true;
	}
}
