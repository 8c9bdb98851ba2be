/*
 * Cancels following the shop owner through ApiClient. Only on a successful status does it post
 * FollowCancelUiRunnable to the view's handler to update the screen. A failed status changes
 * nothing, and any exception is printed and swallowed.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class FollowCancelRunnable implements Runnable
{
    /**
     * Package-visible so FollowCancelUiRunnable can reach the view.
     */
    final WeShopDetailPageView view;

    public FollowCancelRunnable(WeShopDetailPageView weShopDetailPageView)
    {
        view = weShopDetailPageView;
    }

    @Override
    public final void run()
    {
        try
        {
            FollowResponse response = ApiClient.cancelFollow(view.getContext(),
                    WeShopDetailPageView.getDetail(view).shop.owner.id);
            if (response.status.success)
            {
                WeShopDetailPageView.getHandler(view).post(new FollowCancelUiRunnable(this, response));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
