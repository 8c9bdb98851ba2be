/*
 * Applies a successful unfollow on the handler's thread. The shown user is marked not followed,
 * the fans count is decremented and shown again, and the follow label is reset to the following
 * string plus "TA".
 */
package unnamed;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopPersonalCenterView;

final class UnfollowResultUpdater
  implements Runnable
{
  private FollowResponse result;
  private FollowStateLoader parent;

  UnfollowResultUpdater(FollowStateLoader paramFollowStateLoader, FollowResponse paramFollowResponse)
  {
    this.parent = paramFollowStateLoader;
    this.result = paramFollowResponse;
  }

  public final void run()
  {
    WeShopPersonalCenterView.getUserInfo(this.parent.view).followed = false;
    // The pre-decrement changes the stored fansCount before it is printed, so a stored 12 is saved
    // and shown as 11.
    WeShopPersonalCenterView.getFansCountView(this.parent.view).setText(WeShopPersonalCenterView.getActivity(this.parent.view).getResources().getString(R.string.followers) + " " + --WeShopPersonalCenterView.getUserInfo(this.parent.view).fansCount);
    WeShopPersonalCenterView.getFollowText(this.parent.view).setText(WeShopPersonalCenterView.getActivity(this.parent.view).getResources().getString(R.string.following) + "TA");
    // relationId is replaced only when the response carries one; a null keeps the old value.
    if (this.result.relationId != null)
      WeShopPersonalCenterView.getUserInfo(this.parent.view).relationId = this.result.relationId;
  }
}
