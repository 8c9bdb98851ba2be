/*
 * Starts loading the next older page when the first visible row is 0, the current page is below
 * the total and no load is running; scroll-state changes are ignored.
 */
package unnamed;

import android.widget.AbsListView;

import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

public final class MessageHistoryScrollListener implements AbsListView.OnScrollListener {
    
    private WeShopMessageHistroyListView view;
    
    public MessageHistoryScrollListener(WeShopMessageHistroyListView view) {
        this.view = view;
    }
    
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (WeShopMessageHistroyListView.getCurrentPage(this.view) < WeShopMessageHistroyListView.getTotalPages(this.view) && !WeShopMessageHistroyListView.isLoading(this.view) && firstVisibleItem == 0) {
            // The page is advanced before the thread starts because the load task reads the
            // current page; page 1 of 3 requests page 2.
            WeShopMessageHistroyListView.nextPage(this.view);
            new Thread(WeShopMessageHistroyListView.getLoadTask(this.view)).start();
        }
    }
}
