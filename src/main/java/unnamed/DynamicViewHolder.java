/*
 * Holder for the child views of one row, filled in by the code that builds the row; the
 * constructor ignores its argument and the fields start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.component.RoundImageView;
import org.peldevik.client2791147.view.WeShopFriendDynamicView;

public final class DynamicViewHolder {
	RoundImageView avatar;
	TextView name;
	TextView subtitle;
	TextView status;
	TextView time;
	LinearLayout container;
	ImageView badge;
	TextView label;

	DynamicViewHolder(WeShopFriendDynamicView view) {
	}
}
