/*
 * Binds the grid view's feed items to square image cells. Each cell's side, the requested image
 * size and the load size all equal the grid view's bitmapHeight. A tap hands the item to
 * GridImageClickListener2, which opens one of its actions.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.component.MyGridImageView;
import org.peldevik.client2791147.view.CListGridView;

public final class GridImageAdapter2 extends BaseAdapter {
	private CListGridView gridView;
	/**
	 * Package-visible so GridRefresher can swap in the grown list before notifying on later pages.
	 */
	ArrayList items;
	BaseActivity activity;

	GridImageAdapter2(CListGridView gridview, BaseActivity baseactivity) {
		super();
		gridView = gridview;
		items = CListGridView.getFeedItems(gridview);
		activity = baseactivity;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		MyGridImageView mygridimageview = null;
		FeedItem feeditem = (FeedItem) items.get(i);
		// A new cell is built only when nothing is recycled, and a null item then yields null
		// instead of a view.
		if (view == null) {
			if (feeditem == null)
				return null;
			mygridimageview = new MyGridImageView(activity, true);
			mygridimageview.setLayoutParams(new AbsListView.LayoutParams(CListGridView.bitmapHeight(gridView), CListGridView.bitmapHeight(gridView)));
			mygridimageview.setAdjustViewBounds(false);
		} else
			mygridimageview = (MyGridImageView) view;
		activity.actionManager.loadImage(activity,
				ApiClient.buildImageUrl(activity, feeditem.imageUrl,
						CListGridView.bitmapHeight(gridView),
						CListGridView.bitmapHeight(gridView)), mygridimageview,
				activity.icon, CListGridView.bitmapHeight(gridView),
				CListGridView.bitmapHeight(gridView), null, 0);
		mygridimageview.setClickable(true);
		// Set on each bind, so a reused cell follows its current item.
		mygridimageview
				.setOnClickListener(new GridImageClickListener2(
						this, feeditem));
		return mygridimageview;
	}
}
