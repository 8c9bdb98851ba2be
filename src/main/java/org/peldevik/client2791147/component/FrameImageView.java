package org.peldevik.client2791147.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.DensityUtil;
import unnamed.ModuleConfig;
import unnamed.PageStyle;

/**
 * Module picture with an optional frame drawn over its edge.
 */
public class FrameImageView extends ImageView
{
	private Paint framePaint = new Paint();
	private int frameWidth = 0;

	public FrameImageView(Context context)
	{
		super(context);
	}

	public FrameImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * borderStyle 2 draws a 1 dp frame in the page's divider colour, 3 a 2 dp frame in its main
	 * colour. A tile of a picture group with no border style gets a 1 px divider frame, so the
	 * tiles stay apart.
	 */
	public final void applyModule(ModuleConfig module, PageStyle style, boolean tile)
	{
		if (module.borderStyle == 2)
		{
			frameWidth = DensityUtil.dipToPx(getContext(), 1);
			framePaint.setColor(style.dividerColor);
		}
		else if (module.borderStyle == 3)
		{
			frameWidth = DensityUtil.dipToPx(getContext(), 2);
			framePaint.setColor(style.mainColor);
		}
		else if (tile)
		{
			frameWidth = 1;
			framePaint.setColor(style.dividerColor);
		}
		else
		{
			frameWidth = 0;
		}
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(frameWidth);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (frameWidth > 0)
		{
			float half = frameWidth / 2f;
			canvas.drawRect(half, half, getWidth() - half, getHeight() - half, framePaint);
		}
	}
}
