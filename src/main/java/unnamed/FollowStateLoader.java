/*
 * Runs off the UI thread to send an unfollow request for the shown user's uid through
 * ApiClient.cancelFollow. When the response status reports success, an UnfollowResultUpdater is
 * posted to the view's handler to apply the result there. A failed status changes nothing, and an
 * exception is only logged.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

public final class FollowStateLoader
  implements Runnable
{
  final WeShopPersonalCenterView view;

  public FollowStateLoader(WeShopPersonalCenterView paramWeShopPersonalCenterView)
  {
    this.view = paramWeShopPersonalCenterView;
  }

  public final void run()
  {
    try
    {
      FollowResponse localFollowResponse = ApiClient.cancelFollow(WeShopPersonalCenterView.getActivity(this.view), WeShopPersonalCenterView.getUserInfo(this.view).uid);
      if (localFollowResponse.status.success)
        WeShopPersonalCenterView.getHandler(this.view).post(new UnfollowResultUpdater(this, localFollowResponse));
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
