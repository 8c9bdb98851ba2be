/*
 * Binds the gallery view's forum items to fixed-size images. The list comes from the view when the
 * adapter is built. Each bound image is fetched through the activity's action manager at the
 * view's image width and height. A tap passes its item to GalleryImageClickListener, which reloads
 * the view for that item's target.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.CListGalleryView;

public final class GalleryImageAdapter extends BaseAdapter {
	final CListGalleryView gridView;
	ArrayList thumbs;
	private BaseActivity activity;

	GalleryImageAdapter(CListGalleryView gridview, BaseActivity baseactivity) {
		super();
		gridView = gridview;
		thumbs = CListGalleryView.getForumItems(gridview);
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
		ImageView imageview = null;
		// A fresh ImageView is made only when nothing is recycled, and a null item then returns
		// null rather than a view.
		if (view == null) {
			if ((ForumItem) thumbs.get(i) == null)
				return null;
			imageview = new ImageView(activity);
			imageview.setLayoutParams(new Gallery.LayoutParams(
					CListGalleryView.getImageWidth(gridView),
					CListGalleryView.getImageHeight(gridView)));
			imageview.setAdjustViewBounds(false);
			imageview.setScaleType(ImageView.ScaleType.CENTER);
		} else
			imageview = (ImageView) view;
		ForumItem forumitem = (ForumItem) thumbs.get(i);
		activity.actionManager.loadImage(activity, ApiClient.buildImageUrl(activity,
				forumitem.imageUrl, CListGalleryView.getImageWidth(gridView),
				CListGalleryView.getImageHeight(gridView)), imageview, activity.icon,
				CListGalleryView.getImageWidth(gridView),
				CListGalleryView.getImageHeight(gridView), null, 0);
		imageview.setClickable(true);
		// The listener is set on every bind, so a recycled image taps through to the item it now
		// shows.
		imageview.setOnClickListener(new GalleryImageClickListener(this,
				forumitem));
		return imageview;
	}

}
