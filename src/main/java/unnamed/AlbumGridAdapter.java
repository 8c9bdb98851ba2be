/*
 * Shows the current album's pictures as a grid. Position 0 is a camera tile that starts a capture,
 * and every other tile loads its picture and toggles its selection on tap. Each call reads the
 * album again through WeShopAlbumView.albumOf, so after the album is replaced, a
 * notifyDataSetChanged shows the new one. Holders kept in the row tag limit view lookups to once
 * per inflated row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopAlbumView;

public final class AlbumGridAdapter extends BaseAdapter {
	final WeShopAlbumView albumView;
	
	public AlbumGridAdapter(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	@Override
	public final Object getItem(int position) {
		return WeShopAlbumView.albumOf(albumView).picIds.get(position);
	}

	@Override
	public final int getCount() {
		return WeShopAlbumView.albumOf(albumView).picIds.size();
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final int picId = WeShopAlbumView.albumOf(albumView).picIds.get(position);
		AlbumGridHolder holder;
		if (convertView == null || convertView.getTag() == null) {
			holder = new AlbumGridHolder(this);
			LayoutInflater li = LayoutInflater.from(WeShopAlbumView.activityOf(albumView));
			convertView = li.inflate(R.layout.shop_album_item, null);
			
			holder.image = (ImageView) convertView.findViewById(R.id.imgItem);
			// Tiles are square and a quarter of the screen width, so a width of 1080 pixels gives
			// 270 by 270.
			holder.image.getLayoutParams().width = WeShopAlbumView.activityOf(albumView).screenWidth / 4;
			holder.image.getLayoutParams().height = WeShopAlbumView.activityOf(albumView).screenWidth / 4;
			holder.selectedMark = (ImageView) convertView.findViewById(R.id.imgSelected);
			
			convertView.setTag(holder);
		} else {
			holder = (AlbumGridHolder) convertView.getTag();
		}
		// The mark is cleared first because a recycled tile may still show the mark of the picture
		// it held before.
		holder.selectedMark.setVisibility(View.GONE);
		// position 0 is the camera entry
		if(position != 0) {
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			WeShopAlbumView.activityOf(albumView).actionManager.loadImage(WeShopAlbumView.activityOf(albumView), "" + picId, holder.image, null, 0, 0, null, 5);
			
			holder.image.setOnClickListener(new AlbumItemClickListener(this, holder, position, picId));
			
			// The mark is restored from selectedFlags only for nonzero ids, and the flag list is
			// indexed the same way as picIds.
			if(picId != 0) {
				if (WeShopAlbumView.albumOf(albumView).selectedFlags.get(position).booleanValue()) {
					holder.selectedMark.setVisibility(View.VISIBLE);
				} else {
					holder.selectedMark.setVisibility(View.GONE);
				}
			}
		}else {
			holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			holder.image.setImageResource(R.drawable.icon_shop_camera);
			holder.image.setOnClickListener(new CameraLaunchListener(this));
		}
		return convertView;
	}
}
