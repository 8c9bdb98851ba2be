/*
 * Background task that fetches shop info for the shown user's uid through ApiClient.fetchShopInfo.
 * On success it stores the returned shop info in the view and posts a FollowStateUpdater to the
 * view's handler. On a failed status nothing changes, and an exception is only logged.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

final class PageLoader
  implements Runnable
{
  final LoginResultHandler owner;

  PageLoader(LoginResultHandler paramLoginResultHandler)
  {
    this.owner = paramLoginResultHandler;
  }

  public final void run()
  {
    try
    {
      ApiResponse2 localApiResponse2 = ApiClient.fetchShopInfo(WeShopPersonalCenterView.getActivity(this.owner.view), WeShopPersonalCenterView.getUserInfo(this.owner.view).uid, 1, 20);
      if (localApiResponse2.status.success)
      {
        WeShopPersonalCenterView.setUserInfo(this.owner.view, localApiResponse2.shopInfo);
        // The posted runnable reads the shop info stored just above, so setUserInfo must come
        // first.
        WeShopPersonalCenterView.getHandler(this.owner.view).post(new FollowStateUpdater(this));
      }
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
