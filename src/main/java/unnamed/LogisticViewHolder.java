/*
 * Holds the status, date and title text views and the layout of one logistics row; the constructor
 * keeps nothing from its argument.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import org.peldevik.client2791147.view.WeShopLogisticView;

public final class LogisticViewHolder {
    TextView statusText, dateText, titleText;
    RelativeLayout container;

    LogisticViewHolder(WeShopLogisticView view) {
    }
}
