/*
 * Shows an exception's message as an error on the order view's activity. It is posted to the
 * handler when MyOrderLoadTask2 catches an exception.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopMyOrderView;

final class MyOrderErrorTask implements Runnable {
    private MyOrderLoadTask2 parent;
    private Exception error;

    MyOrderErrorTask(MyOrderLoadTask2 task, Exception exception) {
        this.parent = task;
        this.error = exception;
    }

    public final void run() {
        WeShopMyOrderView.showError(parent.view, WeShopMyOrderView.getActivity(parent.view), error.getMessage());
    }
}
