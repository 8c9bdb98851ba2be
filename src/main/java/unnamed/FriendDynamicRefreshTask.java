/*
 * Reloads the first page of friend dynamics and, after a 2000 ms delay, hands it to
 * FriendDynamicPostRefreshTask through the view's handler. Before that, it records the server's
 * page index and count and sets the list view's last-page flag.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopFriendDynamicView;

public final class FriendDynamicRefreshTask implements Runnable {
    final WeShopFriendDynamicView view;

    public FriendDynamicRefreshTask(WeShopFriendDynamicView view) {
        this.view = view;
    }

    public final void run() {
        try {
            // Always asks for page 1 with 20 items, whatever page is currently shown.
            FriendDynamicInfo result = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getContext(view), 1, 20);
            if (result.status.success) {
                WeShopFriendDynamicView.setPageIndex(view, result.paging.pageIndex);
                WeShopFriendDynamicView.setPageCount(view, result.paging.pageCount);
                // The list view is flagged as on its last page when the reported index equals the
                // reported count.
                if (WeShopFriendDynamicView.getPageIndex(view) == WeShopFriendDynamicView.getPageCount(view)) {
                    WeShopFriendDynamicView.getListView(view).isLastPage = true;
                } else {
                    WeShopFriendDynamicView.getListView(view).isLastPage = false;
                }

                // When the status fails or an exception is thrown, nothing is posted, so the list
                // stays as it is.
                WeShopFriendDynamicView.getHandler(view).postDelayed(new FriendDynamicPostRefreshTask(this, result), 2000);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
