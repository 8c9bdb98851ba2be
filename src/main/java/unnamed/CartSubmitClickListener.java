/*
 * Starts a cart submit only when the cart info has a non-null receiverAddress: it shows the
 * progress dialog and posts CartSubmitRunnable to the view's handler. Otherwise it shows a prompt
 * message and opens no dialog.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopOrderCartView;

public final class CartSubmitClickListener implements View.OnClickListener {
    
    final WeShopOrderCartView view;
    
    public CartSubmitClickListener(WeShopOrderCartView view1) {
        this.view = view1;
    }
    
    @Override
    public final void onClick(View v) {
        if (WeShopOrderCartView.getCartInfo(this.view).receiverAddress != null) {
            WeShopOrderCartView.getProgressDialog(this.view).show();
            WeShopOrderCartView.getHandler(this.view).post(new CartSubmitRunnable(this));
        } else {
            WeShopOrderCartView.showMessage(this.view, WeShopOrderCartView.getActivity(this.view), "请填写收货地址！");
        }
    }
}
