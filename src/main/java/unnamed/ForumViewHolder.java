/*
 * Caches a forum row's title, content, date and image views as its tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ForumViewHolder {
    TextView content;
    TextView date;
    ImageView image;
    TextView title;

    ForumViewHolder(FeedAdapter adapter) {
    }
}
