/*
 * Follows the same flow as PersonalListLoader but appends &kid=3 and uses the comment page. It
 * fetches 20 items and posts a PersonalInfoUpdateRunnable on success. A failed status or an
 * exception posts a ProgressDismissRunnable instead, always through the view's handler.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

public final class SecondaryListLoader
    implements Runnable
{
  public SecondaryListLoader(WeShopPersonalCenterView view)
  {
    this.view = view;
  }

  public final void run()
  {
    try
    {
      String url = WeShopPersonalCenterView.getRequest(this.view).url + "&kid=3";
      ApiResponse2 response = ApiClient.fetchList(WeShopPersonalCenterView.getActivity(this.view), url, WeShopPersonalCenterView.getCommentPage(this.view), 20);
      // Only a successful response is applied; a failed one only dismisses the progress.
      if (response.status.success)
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalInfoUpdateRunnable(this, response));
      else
        WeShopPersonalCenterView.getHandler(this.view).post(new ProgressDismissRunnable(this));
      return;
    }
    catch (Exception e)
    {
      // The dismiss is posted before the stack trace is printed, so the progress still closes when
      // the request throws.
      WeShopPersonalCenterView.getHandler(this.view).post(new ProgressDismissRunnable(this));
      e.printStackTrace();
    }
  }

  final WeShopPersonalCenterView view;
}
