/*
 * Builds a vertical grid cell in the constructor: a picture, a single-line title and a summary of
 * up to two lines, exposed as public fields for the caller to fill. The title and summary are
 * capped at width pixels, so long text is cut off instead of widening the cell. With highlight,
 * the cell gets a background colour, and the touch and focus listeners are each given this cell.
 */
package org.peldevik.client2791147.component;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.DensityUtil;
import unnamed.GridItemFocusListener;
import unnamed.GridItemTouchListener;

/**
 * Grid cell of the picture-and-text grid: a picture over a title and a summary, width pixels
 * wide. With highlight the cell shows the pressed colour while touched or focused.
 */
public class MyGridImageTextItem extends LinearLayout
{
	public ImageView imageView;
	public TextView titleView;
	public TextView summaryView;

	public MyGridImageTextItem(BaseActivity activity, int width, boolean highlight)
	{
		super(activity);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		int padding = DensityUtil.dipToPx(activity, 5);
		setPadding(padding, padding, padding, padding);
		// The minimum keeps the cell at least width pixels wide, even when its picture and texts
		// are narrower.
		setMinimumWidth(width);

		imageView = new ImageView(activity);
		// The picture fills the cell's width, and its height follows the loaded drawable.
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		titleView = new TextView(activity);
		titleView.setTextColor(getResources().getColor(R.color.listtitlecolor));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		titleView.setSingleLine(true);
		titleView.setMaxWidth(width);
		addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		summaryView = new TextView(activity);
		summaryView.setTextColor(getResources().getColor(R.color.listsummarycolor));
		summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		summaryView.setMaxLines(2);
		summaryView.setMaxWidth(width);
		addView(summaryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		if (highlight)
		{
			// This is the resting colour; the listeners below are handed the cell so they can
			// change its look on touch and focus.
			setBackgroundColor(getResources().getColor(R.color.listcolor1));
			setOnTouchListener(new GridItemTouchListener(this));
			setOnFocusChangeListener(new GridItemFocusListener(this));
		}
	}
}
