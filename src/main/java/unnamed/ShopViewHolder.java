/*
 * Caches a type 1 row's title, summary and image views as its tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ShopViewHolder {
    ImageView image;
    TextView summary;
    TextView title;

    ShopViewHolder(FeedAdapter adapter) {
    }
}
