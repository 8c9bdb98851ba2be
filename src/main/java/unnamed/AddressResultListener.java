package unnamed;

import android.content.Intent;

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
    // Only request 60234 with result 10002 or 10003 is handled. Other results and a missing
    // ReceiverInfo extra change nothing.
    if ((requestCode == 60234) && ((resultCode == 10002) || (resultCode == 10003)))
    {
      ReceiverInfo receiverInfo = (ReceiverInfo)data.getSerializableExtra("ReceiverInfo");
      if (receiverInfo != null)
      {
        WeShopOrderSubmitView.getReceiverLayout(this.view).setVisibility(0);
        WeShopOrderSubmitView.getReceiverNameView(this.view).setVisibility(0);
        WeShopOrderSubmitView.getReceiverPhoneView(this.view).setVisibility(0);
        WeShopOrderSubmitView.getReceiverAddressView(this.view).setVisibility(0);
        // Shows the receiver rows and hides the empty-address placeholder.
        WeShopOrderSubmitView.getEmptyAddressView(this.view).setVisibility(8);
        WeShopOrderSubmitView.getReceiverNameView(this.view).setText(receiverInfo.receiverName);
        WeShopOrderSubmitView.getReceiverPhoneView(this.view).setText(receiverInfo.mobileNumber);
        WeShopOrderSubmitView.getReceiverAddressView(this.view).setText(receiverInfo.address);
        WeShopOrderSubmitView.setReceiverId(this.view, receiverInfo.addressId);
        // The receiver id is always updated, but prices are fetched again only when the address id
        // changes.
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
