/*
 * Caches a grid tile's picture and selection-mark views for reuse.
 */
package unnamed;

import android.widget.ImageView;

final class AlbumGridHolder {
	ImageView image;
	ImageView selectedMark;
	
	AlbumGridHolder(AlbumGridAdapter adapter){
		
	}
}
