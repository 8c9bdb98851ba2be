/*
 * Places the visible children in rows that wrap at the right padding edge. onMeasure and onLayout
 * walk the children with the same wrapping rule, so the rows that are measured are the rows that
 * get placed. The two setters change the gaps and request a new layout pass.
 */
package org.peldevik.client2791147.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when one does not fit, with
 * PAD_H pixels between neighbours and PAD_V between lines.
 */
public class FlowLayout extends ViewGroup
{
	private int padH = 0;
	private int padV = 0;

	public FlowLayout(Context context)
	{
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public final void setPAD_H(int padH)
	{
		this.padH = padH;
		requestLayout();
	}

	public final void setPAD_V(int padV)
	{
		this.padV = padV;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// With an unspecified width nothing wraps: every child sits in one row, and the measured
		// width becomes that row's width plus the right padding.
		boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
		int right = width - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		int widest = 0;
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
			{
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			// A child wraps only when it is not first on its row and its right edge would pass the
			// right padding edge, so a child wider than the line gets a row of its own instead of
			// leaving an empty row. Example: right 300, x 250, w 80 gives 330 > 300, so it wraps.
			if (!unbounded && x > getPaddingLeft() && x + w > right)
			{
				x = getPaddingLeft();
				y += lineHeight + padV;
				lineHeight = 0;
			}
			x += w + padH;
			// x already includes the trailing padH, so subtracting it makes widest end at the last
			// child's right edge.
			widest = Math.max(widest, x - padH);
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		int height = y + lineHeight + getPaddingBottom();
		setMeasuredDimension(unbounded ? widest + getPaddingRight() : width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// r - l is this view's own width, because children are placed in coordinates relative to
		// this view.
		int right = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
			{
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// This must stay the same test as in onMeasure, or children land on rows other than
			// the ones the height was measured for.
			if (x > getPaddingLeft() && x + w > right)
			{
				x = getPaddingLeft();
				y += lineHeight + padV;
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + padH;
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
