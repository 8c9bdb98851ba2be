/*
 * Navigates from the cart view's activity to the cart info's linkAction, passing null as the last
 * argument; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopOrderCartView;

public final class CartBackClickListener implements View.OnClickListener {
    
    private WeShopOrderCartView view;
    
    public CartBackClickListener(WeShopOrderCartView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(View v) {
        Navigator.navigate(WeShopOrderCartView.getActivity(this.view), WeShopOrderCartView.getCartInfo(this.view).linkAction, null);
    }
}
