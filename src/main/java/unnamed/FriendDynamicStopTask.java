/*
 * Ends the friend dynamics view's loading state when run, without touching its items or paging.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopFriendDynamicView;

public final class FriendDynamicStopTask implements Runnable {
    private WeShopFriendDynamicView view;

    public FriendDynamicStopTask(WeShopFriendDynamicView view) {
        this.view = view;
    }

    public final void run() {
        WeShopFriendDynamicView.finishLoading(this.view);
    }
}
