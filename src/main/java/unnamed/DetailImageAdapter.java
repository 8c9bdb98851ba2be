/*
 * Supplies full-width gallery images for the detail page from a list of image URLs, one row layout
 * per image. Each row's ImageView is sized once at inflation and kept in the row's tag, and every
 * bind requests the image from the server at that same size.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class DetailImageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<String> items;
	private WeShopDetailPageView page;

    public DetailImageAdapter(WeShopDetailPageView view, List images) {
        super();
		this.page = view;
		this.items = images;
		this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(view));
    }

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return ((long)position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// images span the screen width with a 1000:739 aspect ratio
		if (convertView == null) {
			convertView = this.inflater.inflate(org.peldevik.client2791147.R.layout.moduleitem_gallery, null);
			imageView = ((ImageView)convertView.findViewById(org.peldevik.client2791147.R.id.image));
			imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(this.page).screenWidth;
			// Height is screenWidth * 739 / 1000 in integer arithmetic, so a 1080 px width gives
			// 798120 / 1000 = 798 px.
			imageView.getLayoutParams().height = WeShopDetailPageView.getActivity(this.page).screenWidth * 739 / 1000;
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView.setTag(imageView);
		}
		else {
			// Reused rows keep the size set when they were inflated.
			imageView = ((ImageView)convertView.getTag());
		}

		// The requested URL and the load size use the same width and height as the view, with the
		// activity icon as the placeholder.
		WeShopDetailPageView.getActivity(this.page).actionManager.loadImage(WeShopDetailPageView.getActivity(this.page), 
				ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(this.page), 
				this.items.get(position), WeShopDetailPageView.getActivity(this.page).screenWidth, WeShopDetailPageView.getActivity(this.page).screenWidth * 739 / 1000), 
				imageView, WeShopDetailPageView.getActivity(this.page).icon, WeShopDetailPageView.getActivity(this.page).screenWidth, WeShopDetailPageView.getActivity(this.page).screenWidth * 739 / 1000, null, 0);
		return convertView;

	}
}
