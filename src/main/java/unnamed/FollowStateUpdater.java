/*
 * Posted by PageLoader after fresh shop info is stored, it refreshes the follow label and the fans
 * count from that info on the handler's thread.
 */
package unnamed;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopPersonalCenterView;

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
    // A followed user gets the remove-follow label and the follow icon animation; otherwise the
    // label is the following string with "TA" appended.
    if (WeShopPersonalCenterView.getUserInfo(this.parent.owner.view).followed)
    {
      WeShopPersonalCenterView.getFollowText(this.parent.owner.view).setText(WeShopPersonalCenterView.getActivity(this.parent.owner.view).getResources().getString(R.string.shopremovefollow));
      WeShopPersonalCenterView.getFollowIcon(this.parent.owner.view).startAnimation(WeShopPersonalCenterView.getFollowAnimation(this.parent.owner.view));
    }
    else
    {
      WeShopPersonalCenterView.getFollowText(this.parent.owner.view).setText(WeShopPersonalCenterView.getActivity(this.parent.owner.view).getResources().getString(R.string.following) + "TA");
    }
    // In both cases the fans line is written as the followers string, a space, then fansCount.
    WeShopPersonalCenterView.getFansCountView(this.parent.owner.view).setText(WeShopPersonalCenterView.getActivity(this.parent.owner.view).getResources().getString(R.string.followers) + " " + WeShopPersonalCenterView.getUserInfo(this.parent.owner.view).fansCount);
  }
}
