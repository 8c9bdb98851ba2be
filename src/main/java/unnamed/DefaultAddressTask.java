/*
 * Runs on the thread started by AddressSelectClick. It fetches the address list through ApiClient,
 * then starts BaseActivity with action type 210 and the list under the "ReceiverInfo" extra. It
 * expects a result for request 60234, the code AddressResultListener checks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopOrderSubmitView;

final class DefaultAddressTask
  implements Runnable
{
  private AddressSelectClick owner;
  
  DefaultAddressTask(AddressSelectClick click)
  {
    this.owner = click;
  }
  
  @Override
  public final void run()
  {
    try
    {
      AddressListResult addressList = ApiClient.fetchAddressList((Context)WeShopOrderSubmitView.getActivity(this.owner.view));
      Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.owner.view), BaseActivity.class);
      ActionItem actionItem = new ActionItem();
      actionItem.type = 210;
      intent.putExtra("ReceiverInfo", addressList);
      intent.putExtra("ActionItem", actionItem);
      WeShopOrderSubmitView.getActivity(this.owner.view).startActivityForResult(intent, 60234);
      WeShopOrderSubmitView.getProgressDialog(this.owner.view).dismiss();
      return;
    }
    catch (Exception e)
    {
      // On any failure it prints the stack trace and only dismisses the progress dialog. No
      // activity is started and the user sees no message.
      e.printStackTrace();
      WeShopOrderSubmitView.getProgressDialog(this.owner.view).dismiss();
    }
  }
}
