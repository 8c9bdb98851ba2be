/*
 * Reloads the order list when an activity returns result code 60235, whatever the request code.
 * Any other result code leaves the list untouched.
 */
package unnamed;

import android.content.Intent;

import org.peldevik.client2791147.view.WeShopMyOrderView;

public final class MyOrderActivityResultListener implements ActivityResultListener {
    private WeShopMyOrderView orderView;

    public MyOrderActivityResultListener(WeShopMyOrderView view) {
        this.orderView = view;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // reload the order list from the first page
        if(resultCode == 60235) {
            // The orders are cleared and the adapter notified before the reload starts, so the old
            // rows disappear at once. The load task then fetches page 1 on a new thread.
            WeShopMyOrderView.getOrders(orderView).clear();
            WeShopMyOrderView.getAdapter(orderView).notifyDataSetChanged();
            WeShopMyOrderView.setPageIndex(orderView, 1);
            new Thread(WeShopMyOrderView.getLoadTask(orderView)).start();
        }
    }
}
