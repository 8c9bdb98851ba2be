/*
 * Fetches one page of chat history for the action item's URL and the view's current page, ten
 * messages per page, and stores the result on the view. The loading flag is set first, so
 * MessageHistoryScrollListener will not start another load. After a failed status or an exception,
 * this task clears the flag and posts a message runnable. On success it leaves the flag set;
 * MessageHistoryRefreshRunnable clears it at the end of its merge.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

public final class MessageHistoryLoadTask implements Runnable {
    
    final WeShopMessageHistroyListView view;
    
    public MessageHistoryLoadTask(WeShopMessageHistroyListView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        WeShopMessageHistroyListView.setLoading(this.view, true);
        try {
            WeShopMessageHistroyListView.setHistory(this.view, ApiClient.fetchHistory(WeShopMessageHistroyListView.getActivity(this.view), WeShopMessageHistroyListView.getActionItem(this.view).url, 10, WeShopMessageHistroyListView.getCurrentPage(this.view)));
            if (!WeShopMessageHistroyListView.getHistory(this.view).status.success) {
                WeShopMessageHistroyListView.setLoading(this.view, false);
                WeShopMessageHistroyListView.getHandler(this.view).post(new MessageHistoryLoadedRunnable(this));
            } else {
                WeShopMessageHistroyListView.onHistoryLoaded(this.view);
            }
        } catch (Exception e) {
            WeShopMessageHistroyListView.setLoading(this.view, false);
            WeShopMessageHistroyListView.getHandler(this.view).post(new MessageHistoryErrorRunnable(this, e));
        }
    }
}
