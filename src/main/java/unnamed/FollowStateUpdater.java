package unnamed;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopPersonalCenterView;

/**
 * Runs on the UI thread after PageLoader has stored the shop info. The follow animation starts
 * only in the following state, and the follower count is always refreshed.
 */
final class FollowStateUpdater
  implements Runnable
{
  private PageLoader parent;

  FollowStateUpdater(PageLoader paramPageLoader)
  {
    this.parent = paramPageLoader;
  }

  public final void run()
  {
    if (WeShopPersonalCenterView.getShopInfo(this.parent.owner.view).following)
    {
      WeShopPersonalCenterView.getFollowButton(this.parent.owner.view).setText(WeShopPersonalCenterView.getHostActivity(this.parent.owner.view).getResources().getString(R.string.shopremovefollow));
      WeShopPersonalCenterView.getFollowAnimView(this.parent.owner.view).startAnimation(WeShopPersonalCenterView.getFollowAnimation(this.parent.owner.view));
    }
    else
    {
      WeShopPersonalCenterView.getFollowButton(this.parent.owner.view).setText(WeShopPersonalCenterView.getHostActivity(this.parent.owner.view).getResources().getString(R.string.following) + "TA");
    }
    // Reads followerCount from the freshly stored shop info, not from the response.
    WeShopPersonalCenterView.getFollowersText(this.parent.owner.view).setText(WeShopPersonalCenterView.getHostActivity(this.parent.owner.view).getResources().getString(R.string.followers) + " " + WeShopPersonalCenterView.getShopInfo(this.parent.owner.view).followerCount);
  }
}
