/*
 * Caches a default row's title and image views as its tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class DefaultViewHolder {
    ImageView image;
    TextView title;

    DefaultViewHolder(FeedAdapter adapter) {
    }
}
