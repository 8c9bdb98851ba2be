/*
 * Caches one GalleryListAdapter photo row's image, title and comment views, stored in the row's
 * tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class PhotoItemHolder {
	TextView title;
	TextView comment;
	ImageView image;

	private PhotoItemHolder(GalleryListAdapter adapter) {
	}

	PhotoItemHolder(GalleryListAdapter adapter, byte unused) {
		this(adapter);
	}
}
