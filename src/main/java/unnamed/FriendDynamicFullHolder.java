/*
 * Holder that keeps a row's views for reuse; this variant has five image slots plus comment, share
 * and location texts, and the view passed to the constructor is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.component.RoundImageView;
import org.peldevik.client2791147.view.WeShopFriendDynamicView;

public final class FriendDynamicFullHolder {
	
	RoundImageView avatar;
	TextView nickname;
	TextView timeText;
	TextView contentText;
	TextView likeCountText;
	LinearLayout imageContainer;
	ImageView image1;
	ImageView image2;
	ImageView image3;
	ImageView image4;
	ImageView image5;
	TextView commentCountText;
	TextView shareCountText;
	TextView locationText;

	FriendDynamicFullHolder(WeShopFriendDynamicView weshopfrienddynamicview) {
	}
}
