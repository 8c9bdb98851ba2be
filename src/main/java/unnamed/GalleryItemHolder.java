/*
 * Groups the image, title and subtitle views of one gallery item; the adapter argument is not
 * stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class GalleryItemHolder {

	ImageView imageView;
	TextView titleView;
	TextView subtitleView;

	GalleryItemHolder(RollerItemAdapter adapter){
	}

}
