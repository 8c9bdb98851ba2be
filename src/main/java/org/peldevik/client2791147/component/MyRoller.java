package org.peldevik.client2791147.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.ModuleConfig;

/**
 * 新闻滚动: two row slots, current and next (on top). At each flip the page handler fills both
 * and sets the roll animation on the roller, so the next row rolls into view.
 */
public class MyRoller extends FrameLayout
{
	public FrameLayout current;
	public FrameLayout next;

	public MyRoller(Context context)
	{
		super(context);
		init(context);
	}

	public MyRoller(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		current = new FrameLayout(context);
		next = new FrameLayout(context);
		addView(current, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(next, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** The next row covers the current one, so it gets the module's background (white when none). */
	public final void applyModule(ModuleConfig module)
	{
		next.setBackgroundColor(module.backgroundColor != 0 ? module.backgroundColor : Color.WHITE);
	}
}
