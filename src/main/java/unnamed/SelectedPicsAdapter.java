/*
 * Shows the selected pictures as a strip of thumbnails backed by the album view's selection list,
 * and tapping one removes it through SelectedPicRemoveListener. Only entries of type 1 get an
 * image loaded by id through the activity's action manager.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopAlbumView;

public final class SelectedPicsAdapter extends BaseAdapter {
	final WeShopAlbumView albumView;
	
	public SelectedPicsAdapter(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	@Override
	public final Object getItem(int position) {
		return (ProgressHolder) WeShopAlbumView.selectedPicsOf(albumView).get(position);
	}

	// the last entry of the selection list is not shown
	@Override
	public final int getCount() {
		return WeShopAlbumView.selectedPicsOf(albumView).size() - 1;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ProgressHolder item = (ProgressHolder) WeShopAlbumView.selectedPicsOf(albumView).get(position);
		// A null entry gets no binding, and the recycled view, which may be null, is returned
		// unchanged.
		if (item == null) {
			return convertView;
		}
		
		ImageView avatar;
		if (convertView == null || convertView.getTag() == null) {
			LayoutInflater li = LayoutInflater.from(WeShopAlbumView.activityOf(albumView));
			convertView = li.inflate(R.layout.shop_selectedpic_item, null);
			avatar = (ImageView) convertView.findViewById(R.id.avatar);
			// The tag holds the ImageView itself, because that is the only child view bound here.
			convertView.setTag(avatar);
		} else {
			avatar = (ImageView) convertView.getTag();
		}
		if (item.type == 1) {
			WeShopAlbumView.activityOf(albumView).actionManager.loadImage(WeShopAlbumView.activityOf(albumView), "" + item.id, avatar, null, 0, 0, null, 5);
		}
		
		// The listener is set again on each call so it removes the position this row now shows.
		convertView.setOnClickListener(new SelectedPicRemoveListener(this, position));
		
		return convertView;
	}
}
