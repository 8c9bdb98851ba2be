package org.peldevik.client2791147.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtil;

/**
 * Page dots under a gallery: one dot per page, the current one solid, the others faint.
 */
public class PointPageView extends View
{
	private int pageSize = 0;
	private int pageIndex = 0;
	private int color = Color.WHITE;
	private int pointSize;
	private int spacing;
	private int bottom;
	private int align = 1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PointPageView(Context context)
	{
		super(context);
		setPointPage(Color.WHITE, 6, 6, 6, 1);
	}

	public PointPageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setPointPage(Color.WHITE, 6, 6, 6, 1);
	}

	public final void setPageSize(int pageSize)
	{
		this.pageSize = pageSize;
		invalidate();
	}

	/** Marks the page shown; a gallery that wraps round passes positions past the last page. */
	public final void setPageIndex(int index)
	{
		pageIndex = pageSize > 0 ? index % pageSize : 0;
		invalidate();
	}

	/**
	 * color is an RGB colour (an alpha of 0 counts as opaque); size, spacing and bottom margin are
	 * in dp; align 1 centres the dots, 2 puts them left, 3 right.
	 */
	public final void setPointPage(int color, int size, int spacing, int bottomMargin, int align)
	{
		this.color = (color & 0xFF000000) == 0 ? color | 0xFF000000 : color;
		this.pointSize = DensityUtil.dipToPx(getContext(), size);
		this.spacing = DensityUtil.dipToPx(getContext(), spacing);
		this.bottom = DensityUtil.dipToPx(getContext(), bottomMargin);
		this.align = align;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (pageSize <= 0)
		{
			return;
		}
		int total = pageSize * pointSize + (pageSize - 1) * spacing;
		int x;
		if (align == 2)
		{
			x = spacing;
		}
		else if (align == 3)
		{
			x = getWidth() - total - spacing;
		}
		else
		{
			x = (getWidth() - total) / 2;
		}
		float radius = pointSize / 2f;
		float cy = getHeight() - bottom - radius;
		if (cy < radius)
		{
			cy = getHeight() / 2f;
		}
		for (int i = 0; i < pageSize; i++)
		{
			paint.setColor(i == pageIndex ? color : (color & 0x00FFFFFF) | 0x66000000);
			canvas.drawCircle(x + radius, cy, radius, paint);
			x += pointSize + spacing;
		}
	}
}
