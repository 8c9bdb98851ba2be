/*
 * Loads one page of the user's orders and reports the outcome. It marks the view as loading,
 * fetches the current page for the user's uid and the selected order status, and stores the result
 * on the view. Success goes to onOrdersLoaded, a failed status to MyOrderApplyTask, and an
 * exception to MyOrderErrorTask.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopMyOrderView;

public final class MyOrderLoadTask2 implements Runnable {
    final WeShopMyOrderView view;

    public MyOrderLoadTask2(WeShopMyOrderView view) {
        this.view = view;
    }

    public final void run() {
        // The loading flag is set first so that MyOrderScrollListener does not start a second load
        // while this one runs.
        WeShopMyOrderView.setLoading(this.view, true);

        try {
            // Requests 20 orders of the current page index for the logged-in user's uid and the
            // view's order status.
            WeShopMyOrderView.setResult(this.view, ApiClient.getMyOrders(WeShopMyOrderView.getActivity(this.view), WeShopMyOrderView.getActivity(this.view).userInfo.uid, WeShopMyOrderView.getOrderStatus(this.view), 20, WeShopMyOrderView.getPageIndex(this.view)));
            if(!WeShopMyOrderView.getResult(this.view).statusInfo.success) {
                // Loading is cleared on this path before the error is shown, so scrolling can
                // trigger a load again.
                WeShopMyOrderView.setLoading(this.view, false);
                WeShopMyOrderView.getHandler(this.view).post(new MyOrderApplyTask(this));
            } else {
                WeShopMyOrderView.onOrdersLoaded(this.view);
            }
        } catch(Exception e) {
            e.printStackTrace();
            WeShopMyOrderView.setLoading(this.view, false);
            WeShopMyOrderView.getHandler(this.view).post(new MyOrderErrorTask(this, e));
        }
    }
}
