/*
 * Handles a tap on the cart's address area. The listener keeps only the cart view and reads
 * everything else through WeShopOrderCartView's static accessors. The cart info's hasAddress flag
 * decides which branch runs.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopOrderCartView;

/**
 * Opens the new address page when there is no address yet, otherwise
 * starts AddressPickerOpener on a background thread.
 */


public final class CartAddressClickListener implements View.OnClickListener {

    final WeShopOrderCartView view;

    public CartAddressClickListener(WeShopOrderCartView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is shown before branching. Only the no-address branch dismisses it here; in
        // the other branch this listener leaves it showing after the thread starts.
        WeShopOrderCartView.getProgressDialog(this.view).show();
        if (!WeShopOrderCartView.getCartInfo(this.view).hasAddress) {
            Intent intent = new Intent(WeShopOrderCartView.getActivity(this.view), BaseActivity.class);
            intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);
            ActionItem actionItem = new ActionItem();
            actionItem.type = 211;
            intent.putExtra("ActionItem", actionItem);
            // Request code 60234 is the same one CartSubmitTask uses for the pages it opens.
            WeShopOrderCartView.getActivity(this.view).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getProgressDialog(this.view).dismiss();
        } else {
            new Thread(new AddressPickerOpener(this)).start();
        }
    }
}
