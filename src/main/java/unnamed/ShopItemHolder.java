/*
 * Caches one GalleryListAdapter shop row's image, title and two price views, stored in the row's
 * tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ShopItemHolder {
	ImageView image;
	TextView title;
	TextView promotionPrice;
	TextView originalPrice;

	private ShopItemHolder(GalleryListAdapter adapter) {
	}

	ShopItemHolder(GalleryListAdapter adapter, byte unused) {
		this(adapter);
	}
}
