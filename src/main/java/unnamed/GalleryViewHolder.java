/*
 * Keeps the title text view and icon image view of one gallery cell.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class GalleryViewHolder {
    TextView titleView;
    ImageView iconView;

    GalleryViewHolder(GalleryLabelAdapter galleryLabelAdapter) {
    }
}
