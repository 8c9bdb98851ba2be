/*
 * Loads the next page of orders once the user scrolls to the bottom of a list that does not fit on
 * screen. It shows the footer and starts the view's load task on a new thread.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopMyOrderView;

public final class MyOrderScrollListener implements ScrollCallback {
    private WeShopMyOrderView orderView;

    public MyOrderScrollListener(WeShopMyOrderView view) {
        this.orderView = view;
    }

    public final void onScroll(int firstVisible, int visibleCount, int totalCount) {
        // load the next page once the end of the list is reached
        if(visibleCount < totalCount && firstVisible + visibleCount == totalCount && firstVisible != WeShopMyOrderView.getLastFirstVisible(this.orderView)) {
            WeShopMyOrderView.setLastFirstVisible(this.orderView, firstVisible);
            // Nothing happens past the last page or while a load is running.
            if(WeShopMyOrderView.getPageIndex(this.orderView) < WeShopMyOrderView.getPageCount(this.orderView) && !WeShopMyOrderView.isLoading(this.orderView)) {
                WeShopMyOrderView.nextPage(this.orderView);
                WeShopMyOrderView.getFooterView(this.orderView).setVisibility(View.VISIBLE);
                new Thread(WeShopMyOrderView.getLoadTask(this.orderView)).start();
            }
        }
    }
}
