/*
 * Replaces the friend dynamics list with a freshly loaded first page on the handler's thread, then
 * refreshes the adapter and ends the loading state.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopFriendDynamicView;

final class FriendDynamicPostRefreshTask implements Runnable {
    private FriendDynamicRefreshTask parent;
    private FriendDynamicInfo result;

    FriendDynamicPostRefreshTask(FriendDynamicRefreshTask task, FriendDynamicInfo info) {
        this.parent = task;
        this.result = info;
    }

    public final void run() {
        // Forces page 1 here, whatever index FriendDynamicRefreshTask stored from the server.
        WeShopFriendDynamicView.setPageIndex(parent.view, 1);
        // The old list is emptied before the view is given the result's list, and the adapter is
        // then re-pointed to that new list.
        WeShopFriendDynamicView.getItems(parent.view).clear();
        WeShopFriendDynamicView.setItems(parent.view, result.items);
        WeShopFriendDynamicView.getAdapter(parent.view).items = WeShopFriendDynamicView.getItems(parent.view);
        WeShopFriendDynamicView.getAdapter(parent.view).notifyDataSetChanged();
        WeShopFriendDynamicView.finishLoading(parent.view);
    }
}
