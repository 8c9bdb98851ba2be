/*
 * Holder that keeps a row's views for reuse; besides the shared avatar, name, time, content and
 * like-count fields it has a quote container, one image and a LayoutImageView.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.component.LayoutImageView;
import org.peldevik.client2791147.component.RoundImageView;
import org.peldevik.client2791147.view.WeShopFriendDynamicView;

public final class FriendDynamicLayoutHolder {
	
	RoundImageView avatar;
	TextView nickname;
	TextView timeText;
	TextView contentText;
	TextView likeCountText;
	LinearLayout imageContainer;
	LinearLayout quoteContainer;
	ImageView image1;
	LayoutImageView layoutImage;

	FriendDynamicLayoutHolder(WeShopFriendDynamicView weshopfrienddynamicview) {
	}
}
