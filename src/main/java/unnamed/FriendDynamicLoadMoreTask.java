/*
 * Fetches the next page of friend dynamics and hands it to FriendDynamicAppendTask through the
 * view's handler. Before handing it on, it stores the page index and page count the server
 * reports, sets the list view's last-page flag, and drops empty gift entries.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadMoreTask implements Runnable {
    final WeShopFriendDynamicView view;

    public FriendDynamicLoadMoreTask(WeShopFriendDynamicView view) {
        this.view = view;
    }

    public final void run() {
        int i;
        try {
            // Requests the page stored on the view, 20 items at a time.
            FriendDynamicInfo result = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getContext(view), WeShopFriendDynamicView.getPageIndex(view), 20);
            if (result.status.success) {
                WeShopFriendDynamicView.setPageIndex(view, result.paging.pageIndex);
                WeShopFriendDynamicView.setPageCount(view, result.paging.pageCount);
                // Example: pageIndex 3 and pageCount 3 mark the last page, while pageIndex 2 and
                // pageCount 3 do not.
                if (WeShopFriendDynamicView.getPageIndex(view) == WeShopFriendDynamicView.getPageCount(view)) {
                    WeShopFriendDynamicView.getListView(view).isLastPage = true;
                } else {
                    WeShopFriendDynamicView.getListView(view).isLastPage = false;
                }

                // drop entries of type 4 that have no content
                for(i = 0; i < result.items.size(); i = i + 1) {
                    if(((DynamicItem)result.items.get(i)).type == 4 && ((DynamicItem)result.items.get(i)).gift.content == null) {
                        result.items.remove(i);
                        // Stepping i back one keeps the next element, which has shifted into slot
                        // i, from being skipped. Example: for [empty gift, B], the first entry is
                        // removed, i goes to -1 and then to 0, and B is checked.
                        --i;
                    }
                }

                // The append is posted with a 2000 ms delay. When the status fails or an exception
                // is thrown, nothing is posted.
                WeShopFriendDynamicView.getHandler(view).postDelayed(new FriendDynamicAppendTask(this, result), 2000);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
