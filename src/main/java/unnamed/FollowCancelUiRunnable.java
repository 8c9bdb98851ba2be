/*
 * Applies a successful unfollow to the detail page. It shows a toast, switches the follow label
 * back to the add-follow text, clears the shop's followed flag and takes the server's follow data.
 * It runs on the view's handler after FollowCancelRunnable gets a successful response.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopDetailPageView;

final class FollowCancelUiRunnable implements Runnable
{
    private FollowCancelRunnable task;
    private FollowResponse response;

    FollowCancelUiRunnable(FollowCancelRunnable followCancelRunnable, FollowResponse response2)
    {
        task = followCancelRunnable;
        response = response2;
    }

    @Override
    public final void run()
    {
        Toast.makeText(task.view.getContext(),
                WeShopDetailPageView.getActivity(task.view).getResources().
                        getString(R.string.unfollowing_ok), Toast.LENGTH_SHORT).show();
        // 取消关注状态显示
        WeShopDetailPageView.getFollowText(task.view).setText(R.string.shopaddfollow);

        WeShopDetailPageView.getDetail(task.view).shop.followed = false;
        // A response without follow data keeps the shop's previous follow data.
        if (response.followData != null)
        {
            WeShopDetailPageView.getDetail(task.view).shop.followData = response.followData;
        }
    }
}
