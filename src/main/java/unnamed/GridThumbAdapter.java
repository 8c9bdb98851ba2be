/*
 * Binds the grid view's forum items to square thumbnail cells. Cells are bitmapHeight on each side
 * with centred scaling, and images are requested at that width with a height of 0. A tap hands the
 * item to GridThumbClickListener, which reloads the grid for the item's target.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.component.MyGridImageView;
import org.peldevik.client2791147.view.CListGridView;

public final class GridThumbAdapter extends BaseAdapter {
	final CListGridView gridView;
	/**
	 * Package-visible so GridRefresher can swap in the grown list on later pages.
	 */
	ArrayList thumbs;
	private BaseActivity activity;

	GridThumbAdapter(CListGridView gridview, BaseActivity baseactivity) {
		super();
		gridView = gridview;
		thumbs = CListGridView.getForumItems(gridview);
		activity = baseactivity;
	}

	public final int getCount() {
		return thumbs.size();
	}

	public final Object getItem(int position) {
		return thumbs.get(position);
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		MyGridImageView mygridimageview = null;
		// A new cell is built only when nothing is recycled, and a null item then yields null
		// rather than a view.
		if (view == null) {
			if ((ForumItem) thumbs.get(i) == null)
				return null;
			mygridimageview = new MyGridImageView(activity, true);
			mygridimageview.setLayoutParams(new AbsListView.LayoutParams(CListGridView.bitmapHeight(gridView), CListGridView.bitmapHeight(gridView)));
			mygridimageview.setAdjustViewBounds(false);
			mygridimageview.setScaleType(ImageView.ScaleType.CENTER);
		} else
			mygridimageview = (MyGridImageView) view;
		ForumItem forumitem = (ForumItem) thumbs.get(i);
		activity.actionManager.loadImage(activity,
				ApiClient.buildImageUrl(activity, forumitem.imageUrl,
						CListGridView.bitmapHeight(gridView), 0), mygridimageview,
				activity.icon, CListGridView.bitmapHeight(gridView), 0, null, 0);
		mygridimageview.setClickable(true);
		// Reset on every bind, so a reused cell taps through to its current item.
		mygridimageview.setOnClickListener(new GridThumbClickListener(this, forumitem));
		return mygridimageview;
	}

}
