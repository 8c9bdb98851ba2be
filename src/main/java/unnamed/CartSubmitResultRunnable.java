/*
 * CartSubmitTask posts this to the cart view's handler when the server reports failure. It reaches
 * the view through the task, its CartSubmitRunnable and that runnable's click listener.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopOrderCartView;

/**
 * Shows the error message of a failed cart submit
 */

final class CartSubmitResultRunnable implements Runnable {

    private OnlinePayInfo result;
    private CartSubmitTask outer;

    CartSubmitResultRunnable(CartSubmitTask task, OnlinePayInfo result) {
        this.outer = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopOrderCartView.showMessage(outer.outer.outer.view, WeShopOrderCartView.getActivity(outer.outer.outer.view), result.statusInfo.message);
    }
}
