/*
 * Adds a loaded page of orders to the view's order list and shows it, then clears the loading
 * flag. Page 1 gets a new MyOrderAdapter attached to the list view, and later pages reuse the
 * existing adapter.
 */
package unnamed;

import android.view.View;

import java.util.Iterator;

import org.peldevik.client2791147.view.WeShopMyOrderView;

public final class MyOrderUpdateTask implements Runnable {
    private WeShopMyOrderView orderView;

    public MyOrderUpdateTask(WeShopMyOrderView view) {
        this.orderView = view;
    }

    public final void run() {
        // The footer is hidden whether or not the page brought any orders.
        WeShopMyOrderView.getFooterView(orderView).setVisibility(View.GONE);
        // An empty result leaves both the list and the adapter as they are.
        if(WeShopMyOrderView.getResult(orderView).orders.size() > 0) {
            Iterator iterator = WeShopMyOrderView.getResult(orderView).orders.iterator();
            while(true) {
                if(!iterator.hasNext()) {
                    break;
                } else {
                    WeShopMyOrderView.getOrders(orderView).add(((ActionItemHolder)iterator.next()));
                }
            }

            // On page 1 no adapter may exist yet, so a new one is built over the same order list
            // and set on the list view.
            if(WeShopMyOrderView.getPageIndex(orderView) > 1) {
                WeShopMyOrderView.getAdapter(orderView).items = WeShopMyOrderView.getOrders(orderView);
                WeShopMyOrderView.getAdapter(orderView).notifyDataSetChanged();
            } else {
                WeShopMyOrderView.setAdapter(orderView, new MyOrderAdapter(orderView, WeShopMyOrderView.getActivity(orderView), WeShopMyOrderView.getImageOptions(orderView),
                        WeShopMyOrderView.getOrders(orderView)));
                WeShopMyOrderView.getListView(orderView).setAdapter(WeShopMyOrderView.getAdapter(orderView));
            }
        }

        // Loading is always cleared here, so the scroll listener may request the next page.
        WeShopMyOrderView.setLoading(orderView, false);
    }
}
