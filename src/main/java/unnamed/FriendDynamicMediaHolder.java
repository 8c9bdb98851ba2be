/*
 * Holder that keeps a row's views for reuse; this variant has three image slots and a quote
 * container besides the shared fields, and the constructor argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.component.RoundImageView;
import org.peldevik.client2791147.view.WeShopFriendDynamicView;

public final class FriendDynamicMediaHolder {
	
	RoundImageView avatar;
	TextView nickname;
	TextView timeText;
	TextView contentText;
	TextView likeCountText;
	LinearLayout imageContainer;
	ImageView image1;
	ImageView image2;
	ImageView image3;
	LinearLayout quoteContainer;

	FriendDynamicMediaHolder(WeShopFriendDynamicView weshopfrienddynamicview) {
	}
}
