package org.peldevik.client2791147.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import org.peldevik.client2791147.BaseActivity;

import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.ImageEntry;

/**
 * 图片九宫格: the pictures of a comment or post in rows, one large picture alone, two or four in
 * two columns, otherwise three columns.
 */
public class LayoutImageView extends LinearLayout
{
	public LayoutImageView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	public LayoutImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Shows the pictures; the rows of an earlier list are removed first. */
	public final void setImageResource(BaseActivity activity, List<ImageEntry> images)
	{
		removeAllViews();
		int count = images.size();
		int columns = count == 1 ? 1 : (count == 2 || count == 4) ? 2 : 3;
		int size = DensityUtil.dipToPx(activity, count == 1 ? 160 : 80);
		int margin = DensityUtil.dipToPx(activity, 2);
		LinearLayout row = null;
		for (int i = 0; i < count; i++)
		{
			if (i % columns == 0)
			{
				row = new LinearLayout(activity);
				row.setOrientation(HORIZONTAL);
				addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			ImageView image = new ImageView(activity);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LayoutParams params = new LayoutParams(size, size);
			params.setMargins(margin, margin, margin, margin);
			row.addView(image, params);
			activity.actionManager.loadImage(activity, ApiClient.buildImageUrl(activity, images.get(i).imageUrl, size, size),
					image, activity.icon, size, size, null, 0);
		}
	}
}
