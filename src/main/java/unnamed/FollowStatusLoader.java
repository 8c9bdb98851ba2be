/*
 * Calls ApiClient.getFollowStatus with the personal center's activity and shop id. On a successful
 * status it posts a FollowUiUpdater to the view's handler, so the UI changes run there. A failed
 * status does nothing, and exceptions are only printed.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

public final class FollowStatusLoader
        implements Runnable {
    public FollowStatusLoader(WeShopPersonalCenterView view) {
        this.view = view;
    }

    public final void run() {
        try {
            FollowResponse response = ApiClient.getFollowStatus(WeShopPersonalCenterView.getActivity(this.view), WeShopPersonalCenterView.getUserInfo(this.view).shop.id);
            if (response.status.success) {
                WeShopPersonalCenterView.getHandler(this.view).post(new FollowUiUpdater(this, response));
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final WeShopPersonalCenterView view;
}
