/*
 * Shows the order list's failed status message as an error on the view's activity. It is posted to
 * the handler when MyOrderLoadTask2 gets an unsuccessful result.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopMyOrderView;

final class MyOrderApplyTask implements Runnable {
    private MyOrderLoadTask2 parent;

    MyOrderApplyTask(MyOrderLoadTask2 task) {
        this.parent = task;
    }

    public final void run() {
        WeShopMyOrderView.showError(parent.view, WeShopMyOrderView.getActivity(parent.view), WeShopMyOrderView.getResult(parent.view).statusInfo.message);
    }
}
