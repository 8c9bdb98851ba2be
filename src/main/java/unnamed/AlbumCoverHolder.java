/*
 * Caches a cover row's thumbnail and text views so getView looks them up once per inflated row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import org.peldevik.client2791147.view.WeShopAlbumCoverView;

public final class AlbumCoverHolder {
	ImageView avatar;
	TextView info;
	
	AlbumCoverHolder(WeShopAlbumCoverView coverView){
		
	}
}
