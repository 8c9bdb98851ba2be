/*
 * Appends a loaded page of friend dynamics to the view's list on the handler's thread, then
 * refreshes the adapter and ends the loading state.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopFriendDynamicView;

final class FriendDynamicAppendTask implements Runnable {
    private FriendDynamicLoadMoreTask parent;
    private FriendDynamicInfo result;

    FriendDynamicAppendTask(FriendDynamicLoadMoreTask task, FriendDynamicInfo info) {
        this.parent = task;
        this.result = info;
    }

    public final void run() {
        // An empty page adds nothing, but the adapter is still refreshed and loading is still
        // finished below.
        if(this.result.items.size() > 0) {
            WeShopFriendDynamicView.getItems(parent.view).addAll(result.items);
        }

        // The adapter is pointed at the view's current list again, so it shows that list even if
        // the list object was replaced.
        WeShopFriendDynamicView.getAdapter(parent.view).items = WeShopFriendDynamicView.getItems(parent.view);
        WeShopFriendDynamicView.getAdapter(parent.view).notifyDataSetChanged();
        WeShopFriendDynamicView.finishLoading(parent.view);
    }
}
