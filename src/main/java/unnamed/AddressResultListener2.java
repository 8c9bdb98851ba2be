/*
 * Handles the result of the address picker launched with request code 60234, accepting result
 * codes 10002 or 10003. When a ReceiverInfo extra is present, it shows the receiver and address
 * rows, hides the empty-receiver view, fills in their text and stores the address id on the cart
 * view. A changed id starts a ShippingFeeFetcher thread, which reads this listener's view and
 * adapter fields.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopOrderCartView;

public final class AddressResultListener2 implements ActivityResultListener {
    public AddressResultListener2(WeShopOrderCartView view, CartAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 60234) && ((resultCode == 10002) || (resultCode == 10003))) {
            ReceiverInfo receiverInfo = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
            if (receiverInfo != null) {
                WeShopOrderCartView.getReceiverText(view).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getAddressText(view).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getEmptyReceiverView(view).setVisibility(View.GONE);
                String label = WeShopOrderCartView.getActivity(view).getResources().getString(R.string.receiver);
                // The mobile number is preferred over the phone number, and if both are empty the
                // receiver text keeps its previous value. For example, an empty mobile and a set
                // phone give the label, a space, the name, two spaces and the phone.
                if (!receiverInfo.mobileNumber.equals("")) {
                    WeShopOrderCartView.getReceiverText(view).setText(label + " " + receiverInfo.receiverName + "  " + receiverInfo.mobileNumber);
                } else if (!receiverInfo.phoneNumber.equals("")) {
                    WeShopOrderCartView.getReceiverText(view).setText(label + " " + receiverInfo.receiverName + "  " + receiverInfo.phoneNumber);
                }
                WeShopOrderCartView.getAddressText(view).setText(receiverInfo.detailAddress);
                WeShopOrderCartView.setReceiverId(view, receiverInfo.addressId);
                // Comparing with the last id skips refetching fees when the same address is picked
                // again. The last id is updated before the thread starts, so a quick repeat pick
                // does not start a second fetch.
                if (WeShopOrderCartView.getLastReceiverId(view) != receiverInfo.addressId) {
                    WeShopOrderCartView.setLastReceiverId(view, receiverInfo.addressId);
                    new Thread(new ShippingFeeFetcher(this, receiverInfo)).start();
                }
            }
        }
    }

    final WeShopOrderCartView view;
    final CartAdapter adapter;
}
