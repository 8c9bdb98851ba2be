/*
 * Holds the views of one row in the last-message list; code that builds the rows fills these
 * fields. The view argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import org.peldevik.client2791147.view.WeShopMessageLastListView;

public final class MessageItemHolder {
    ImageView avatar;
    TextView countBadge;
    TextView contactName;
    TextView messageText;
    TextView dateText;

    MessageItemHolder(WeShopMessageLastListView view) {
        super();
    }
}
