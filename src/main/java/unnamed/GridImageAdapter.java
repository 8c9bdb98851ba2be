/*
 * Fills an image grid: each cell is a MyGridImageView sized from the grid view's image size,
 * showing a ForumItem's image. Clicking a cell reloads the grid view for that item's catalog
 * through GridImageClickListener. Items are read once from the grid view at construction.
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
import org.peldevik.client2791147.view.CListGridImgTxtView;

public final class GridImageAdapter extends BaseAdapter {

	ArrayList items;
	final CListGridImgTxtView gridView;
	private BaseActivity activity;
	
	GridImageAdapter(CListGridImgTxtView listView, BaseActivity activity) {
		super();
		this.gridView = listView;
		this.items = CListGridImgTxtView.getItems(listView);
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyGridImageView iview;
		if (convertView == null) {
			ForumItem item = (ForumItem)this.items.get(position);
			// With no recycled view, a null item yields null instead of a cell.
			if (item == null) {
				return null;
			}
			iview = new MyGridImageView(activity, true);
			// Cells are image size wide and 30 pixels taller, e.g. image size 100 gives 100 by
			// 130. Recycled cells keep their layout.
			iview.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.getImageSize(gridView), CListGridImgTxtView.getImageSize(gridView) + 30));
			iview.setAdjustViewBounds(false);
			iview.setScaleType(ImageView.ScaleType.CENTER);
		} else {
			iview = (MyGridImageView)convertView;
		}
		
		final ForumItem item = (ForumItem)items.get(position);
		// The image is requested at the grid's image size wide and 0 high.
		String imgUrl = ApiClient.buildImageUrl(activity, item.imageUrl, CListGridImgTxtView.getImageSize(gridView), 0);
		activity.actionManager.loadImage(activity, imgUrl, iview, activity.icon, CListGridImgTxtView.getImageSize(gridView), 0, null, 0);
		
		iview.setClickable(true);
		iview.setOnClickListener(new GridImageClickListener(this, item));
		return iview;
	}
}
