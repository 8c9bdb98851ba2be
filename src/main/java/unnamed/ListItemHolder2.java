/*
 * Holds references to the views of one FeedListAdapter row, such as title, summary, date, count,
 * icons and action area; the adapter argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ListItemHolder2
{
    RelativeLayout actionLayout;
    TextView       actionTextView;
    TextView       countView;
    TextView       dateView;
    ImageView      iconView;
    TextView       loadingView;
    ImageView      badgeView;
    ImageView      extraIcon;
    TextView       subtitleView;
    TextView       summaryView;
    TextView       titleView;

    ListItemHolder2(FeedListAdapter adapter) {}
}
