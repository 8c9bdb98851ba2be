/*
 * Fetches an address list through ApiClient.fetchAddressList using the cart view's activity. It
 * then starts BaseActivity for a result under request code 60234, with the list and an ActionItem
 * of type 210 attached as extras. AddressResultListener2 checks that same code when the result
 * comes back. The cart view's progress dialog is dismissed after the launch, or after any
 * exception.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopOrderCartView;

final class AddressPickerOpener implements Runnable {
    AddressPickerOpener(CartAddressClickListener cartAddressClickListener) {
        this.owner = cartAddressClickListener;
    }

    public final void run() {
        try {
            AddressListResult addressListResult = ApiClient.fetchAddressList((Context) WeShopOrderCartView.getActivity(this.owner.view));
            Intent intent = new Intent(WeShopOrderCartView.getActivity(this.owner.view), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.type = 210;
            intent.putExtra("ReceiverInfo", addressListResult);
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderCartView.getActivity(this.owner.view).startActivityForResult(intent, 60234);
            // The dismiss runs only after startActivityForResult returns. The catch block repeats
            // it, so a failed fetch or launch does not leave the dialog showing.
            WeShopOrderCartView.getProgressDialog(this.owner.view).dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
            WeShopOrderCartView.getProgressDialog(this.owner.view).dismiss();
        }
    }

    private CartAddressClickListener owner;
}
