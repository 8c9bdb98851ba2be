/*
 * Posted by FollowChecker after a successful follow. It toasts following_ok, switches the follow
 * text to shopremovefollow and marks the cached shop as followed, so later reads of the page's
 * detail see the new state.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopDetailPageView;

final class FollowSuccessUpdater implements Runnable {
	private FollowChecker owner;
	private FollowResponse result;

	FollowSuccessUpdater(FollowChecker owner, FollowResponse result) {
		this.owner = owner;
		this.result = result;
	}

	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(this.owner.page), WeShopDetailPageView.getActivity(this.owner.page).getResources().getString(R.string.following_ok), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getFollowText(this.owner.page).setText(R.string.shopremovefollow);
		WeShopDetailPageView.getDetail(this.owner.page).shop.followed = true;
		// A null followData in the response keeps the data already stored instead of clearing it.
		if (this.result.followData != null) {
			WeShopDetailPageView.getDetail(this.owner.page).shop.followData = this.result.followData;
		}
	}
}
