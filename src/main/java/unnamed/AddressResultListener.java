/*
 * Applies an address picked in another activity to the order submit view. This happens when
 * request 60234 returns result 10002 or 10003 with a ReceiverInfo extra. It shows the receiver
 * rows, hides the empty-address placeholder, fills in name, phone and address, and records the
 * receiver id. Only when the address id differs from the stored one does it store the new id and
 * start a PriceRefreshTask on a new thread.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.view.WeShopOrderSubmitView;

public final class AddressResultListener
  implements ActivityResultListener
{
  final WeShopOrderSubmitView view;
  
  public AddressResultListener(WeShopOrderSubmitView submitView)
  {
    this.view = submitView;
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if ((requestCode == 60234) && ((resultCode == 10002) || (resultCode == 10003)))
    {
      ReceiverInfo receiverInfo = (ReceiverInfo)data.getSerializableExtra("ReceiverInfo");
      if (receiverInfo != null)
      {
        WeShopOrderSubmitView.getReceiverLayout(this.view).setVisibility(View.VISIBLE);
        WeShopOrderSubmitView.getReceiverNameView(this.view).setVisibility(View.VISIBLE);
        WeShopOrderSubmitView.getReceiverPhoneView(this.view).setVisibility(View.VISIBLE);
        WeShopOrderSubmitView.getReceiverAddressView(this.view).setVisibility(View.VISIBLE);
        WeShopOrderSubmitView.getEmptyAddressView(this.view).setVisibility(View.GONE);
        WeShopOrderSubmitView.getReceiverNameView(this.view).setText(receiverInfo.receiverName);
        WeShopOrderSubmitView.getReceiverPhoneView(this.view).setText(receiverInfo.mobileNumber);
        WeShopOrderSubmitView.getReceiverAddressView(this.view).setText(receiverInfo.address);
        WeShopOrderSubmitView.setReceiverId(this.view, receiverInfo.addressId);
        // Comparing with the stored address id avoids a price request when the same address is
        // chosen again. setReceiverId above has already run either way.
        if (WeShopOrderSubmitView.getAddressId(this.view) != receiverInfo.addressId)
        {
          WeShopOrderSubmitView.setAddressId(this.view, receiverInfo.addressId);
          new Thread(new PriceRefreshTask(this)).start();
          return;
        }
      }
    }
  }
}
