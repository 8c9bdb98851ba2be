/*
 * Runs on the personal center's handler after a successful follow call. It marks the user info as
 * followed, raises and shows the follower count, and switches the follow text to the remove-follow
 * string. It also copies any response message into the user info.
 */
package unnamed;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopPersonalCenterView;

final class FollowUiUpdater
        implements Runnable {
    FollowUiUpdater(FollowStatusLoader loader, FollowResponse result) {
        this.loader = loader;
        this.result = result;
    }

    public final void run() {
        WeShopPersonalCenterView.getUserInfo(this.loader.view).followed = true;
        // Pre-increment shows the count after it is incremented.
        WeShopPersonalCenterView.getFansCountView(this.loader.view).setText(WeShopPersonalCenterView.getActivity(this.loader.view).getResources().getString(R.string.followers) + " " + ++WeShopPersonalCenterView.getUserInfo(this.loader.view).fansCount);
        WeShopPersonalCenterView.getFollowText(this.loader.view).setText(WeShopPersonalCenterView.getActivity(this.loader.view).getResources().getString(R.string.shopremovefollow));
        // A null message leaves the message already stored in the user info unchanged.
        if (this.result.message != null) {
            WeShopPersonalCenterView.getUserInfo(this.loader.view).message = this.result.message;
        }
    }

    private FollowStatusLoader loader;
    private FollowResponse result;
}
