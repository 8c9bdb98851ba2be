package org.peldevik.client2791147.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.DensityUtil;
import unnamed.ModuleConfig;
import unnamed.PageStyle;

/**
 * Module text: a text block with an optional frame, or a tag (applyStyle).
 */
public class FrameTextView extends TextView
{
	private Paint framePaint = new Paint();
	private int frameWidth = 0;

	public FrameTextView(Context context)
	{
		super(context);
	}

	public FrameTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Text block: textStyle 2 is bold; borderStyle 2 draws a 1 dp frame in the page's divider
	 * colour, 3 a 2 dp frame in its main colour. A style other than 0 also gives the tag look
	 * of applyStyle.
	 */
	public final void applyModule(ModuleConfig module, int style, PageStyle pageStyle)
	{
		if (style != 0)
		{
			applyStyle(module, style, pageStyle);
		}
		setTypeface(null, module.textStyle == 2 ? Typeface.BOLD : Typeface.NORMAL);
		if (module.borderStyle == 2)
		{
			frameWidth = DensityUtil.dipToPx(getContext(), 1);
			framePaint.setColor(pageStyle.dividerColor);
		}
		else if (module.borderStyle == 3)
		{
			frameWidth = DensityUtil.dipToPx(getContext(), 2);
			framePaint.setColor(pageStyle.mainColor);
		}
		else
		{
			frameWidth = 0;
		}
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(frameWidth);
		invalidate();
	}

	/**
	 * Tag look with rounded corners: style 1 (selected) is filled with the page's main colour,
	 * style 2 is white with a divider-coloured edge. The caller sets the text colour.
	 */
	public final void applyStyle(ModuleConfig module, int style, PageStyle pageStyle)
	{
		GradientDrawable background = new GradientDrawable();
		background.setCornerRadius(DensityUtil.dipToPx(getContext(), 4));
		if (style == 1)
		{
			background.setColor(pageStyle.mainColor);
		}
		else
		{
			background.setColor(Color.WHITE);
			background.setStroke(1, pageStyle.dividerColor);
		}
		setBackgroundDrawable(background);
		frameWidth = 0;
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
