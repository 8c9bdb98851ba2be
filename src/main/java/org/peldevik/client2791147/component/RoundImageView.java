/*
 * Draws the picture clipped to the circle that fits inside the view, then strokes up to two rings
 * at its edge. Only the attribute constructor reads the thickness and colours. The context-only
 * constructor leaves them at 0, so that view draws no rings and its clip is the full circle.
 */
package org.peldevik.client2791147.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.RoundedImageViewStyleable;

/**
 * 圆形头像: the picture cut to a circle, with an optional two-ring border (outside and inside
 * colour, each border_thickness wide) read from the roundedimageview attributes.
 */
public class RoundImageView extends ImageView
{
	private int borderThickness = 0;
	private int insideColor = 0;
	private int outsideColor = 0;
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path clip = new Path();

	public RoundImageView(Context context)
	{
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, RoundedImageViewStyleable.roundedimageview);
		borderThickness = a.getDimensionPixelSize(RoundedImageViewStyleable.roundedimageview_border_thickness, 0);
		insideColor = a.getColor(RoundedImageViewStyleable.roundedimageview_border_inside_color, 0);
		outsideColor = a.getColor(RoundedImageViewStyleable.roundedimageview_border_outside_color, 0);
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderThickness);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// With a zero size there is no circle to clip to, so nothing is drawn.
		if (getWidth() == 0 || getHeight() == 0)
		{
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		// A colour of 0 skips that ring, so the clip shrinks only by the rings that are drawn.
		int rings = (insideColor != 0 ? 1 : 0) + (outsideColor != 0 ? 1 : 0);
		clip.reset();
		// Example: a 100x80 view gives radius 40; thickness 4 with both colours gives a clip
		// radius of 32, inside both rings.
		clip.addCircle(cx, cy, radius - rings * borderThickness, Path.Direction.CW);
		canvas.save();
		// save and restore limit the clip to the picture, so the rings drawn afterwards are not
		// cut off.
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
		if (borderThickness > 0)
		{
			// A stroke is centred on its circle, so moving in half a thickness keeps the outer
			// ring inside the view. Example: r 38 covers 36 to 40, and the inner ring at 34 covers
			// 32 to 36.
			float r = radius - borderThickness / 2f;
			if (outsideColor != 0)
			{
				borderPaint.setColor(outsideColor);
				canvas.drawCircle(cx, cy, r, borderPaint);
				r -= borderThickness;
			}
			if (insideColor != 0)
			{
				borderPaint.setColor(insideColor);
				canvas.drawCircle(cx, cy, r, borderPaint);
			}
		}
	}
}
