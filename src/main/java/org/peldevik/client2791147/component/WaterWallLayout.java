package org.peldevik.client2791147.component;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 瀑布流: pictures side by side in columns; each added view goes to the column with the fewest.
 */
public class WaterWallLayout extends LinearLayout
{
	private LinearLayout[] columns = new LinearLayout[0];

	public WaterWallLayout(Context context)
	{
		super(context);
		setOrientation(HORIZONTAL);
	}

	/** Makes count empty columns of equal width. */
	public final void setColumn(int count)
	{
		removeAllViews();
		columns = new LinearLayout[count];
		for (int i = 0; i < count; i++)
		{
			columns[i] = new LinearLayout(getContext());
			columns[i].setOrientation(VERTICAL);
			super.addView(columns[i], -1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
		}
	}

	@Override
	public void addView(View child)
	{
		if (columns.length == 0)
		{
			super.addView(child);
			return;
		}
		LinearLayout target = columns[0];
		for (int i = 1; i < columns.length; i++)
		{
			if (columns[i].getChildCount() < target.getChildCount())
			{
				target = columns[i];
			}
		}
		target.addView(child);
	}
}
