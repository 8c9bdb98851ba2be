/*
 * Lists photo albums as rows that each show a thumbnail and a picture count, and opens an album
 * when its row is tapped. getView reuses rows through an AlbumCoverHolder kept in the row's tag.
 * It loads the thumbnail through the activity's action manager and attaches an
 * AlbumCoverClickListener, which later reads albums and coverView back from this adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopAlbumCoverView;

public final class AlbumCoverAdapter extends BaseAdapter {
	final WeShopAlbumCoverView coverView;
	public BaseActivity activity;
	/**
	 * A raw list whose items getView casts to AlbumInfo; AlbumCoverClickListener indexes it by the
	 * bound position.
	 */
	public List albums;
	
	public AlbumCoverAdapter(WeShopAlbumCoverView coverView, List albums, BaseActivity activity) {
		this.coverView = coverView;
		this.albums = albums;
		this.activity = activity;
	}
	
	@Override
	public final int getCount() {
		return albums.size();
	}

	@Override
	public final Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AlbumInfo tempAlbum = (AlbumInfo)albums.get(position);
		AlbumCoverHolder holder = null;
		// A row is inflated fresh when none is recycled or when the recycled one has no holder in
		// its tag.
		if(convertView == null || convertView.getTag() == null) {
			holder = new AlbumCoverHolder(coverView);
			convertView = LayoutInflater.from(activity).inflate(R.layout.shop_albumcover_item, null);
			holder.avatar = (ImageView)convertView.findViewById(R.id.coverAvatar);
			holder.info = (TextView)convertView.findViewById(R.id.coverInfo);
			convertView.setTag(holder);
		}else {
			holder = (AlbumCoverHolder)(convertView.getTag());
		}
		final int p = position;
		
		// entry 0 is the camera placeholder, the first picture is at index 1
		if(tempAlbum.picIds.size() > 1 && tempAlbum.picIds.get(1) != null){
			activity.actionManager.loadImage(activity, "" + tempAlbum.picIds.get(1), holder.avatar, null, 0, 0, null, 5);
		}else{
			holder.avatar.setImageResource(R.drawable.icon_shop_camera);
		}
			
		// The count leaves out the camera entry, so an album named Trips with 6 ids shows
		// Trips(5).
		holder.info.setText(tempAlbum.name + "(" + (tempAlbum.picIds.size() - 1)+")");
		// A new listener is set on every bind because a recycled row may now show a different
		// position.
		convertView.setOnClickListener(new AlbumCoverClickListener(this, p));
		
		return convertView;
	}
}
