/*
 * An ImageView that lays a translucent black tint over its picture while pressed, but only when it
 * is built with the press effect.
 */
package org.peldevik.client2791147.component;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.peldevik.client2791147.BaseActivity;

/**
 * Grid picture; with the press effect it darkens while pressed.
 */
public class MyGridImageView extends ImageView
{
	private boolean pressEffect;

	public MyGridImageView(BaseActivity activity, boolean pressEffect)
	{
		super(activity);
		this.pressEffect = pressEffect;
	}

	public MyGridImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();
		// This runs on every state change, so the tint is cleared on release. The attribute
		// constructor leaves pressEffect false, so those views never darken.
		if (pressEffect && isPressed())
		{
			setColorFilter(0x55000000, PorterDuff.Mode.SRC_ATOP);
		}
		else
		{
			clearColorFilter();
		}
	}
}
