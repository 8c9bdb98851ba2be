/*
 * Holder that keeps a row's views for reuse; this variant has one image, a quote container and a
 * quote text besides the shared fields, and the constructor argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.component.RoundImageView;
import org.peldevik.client2791147.view.WeShopFriendDynamicView;

public final class FriendDynamicQuoteHolder {
	
	RoundImageView avatar;
	TextView nickname;
	TextView timeText;
	TextView contentText;
	TextView likeCountText;
	LinearLayout imageContainer;
	LinearLayout quoteContainer;
	ImageView image1;
	TextView quoteText;

	FriendDynamicQuoteHolder(
			WeShopFriendDynamicView weshopfrienddynamicview) {
	}
}
