/*
 * Opens address selection from the order submit view, with the progress dialog shown. If the order
 * has no address yet, it starts BaseActivity with action type 211 and the first-entry flags and
 * dismisses the dialog at once. Otherwise DefaultAddressTask first fetches the address list on a
 * background thread.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopOrderSubmitView;

public final class AddressSelectClick
  implements View.OnClickListener
{
  final WeShopOrderSubmitView view;
  
  public AddressSelectClick(WeShopOrderSubmitView submitView)
  {
    this.view = submitView;
  }
  
  @Override
  public final void onClick(View clicked)
  {
    WeShopOrderSubmitView.getProgressDialog(this.view).show();
    if (!WeShopOrderSubmitView.getOrder(this.view).hasAddress)
    {
      Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.view), BaseActivity.class);
      intent.putExtra("IsModify", false);
      intent.putExtra("IsFirst", true);
      ActionItem actionItem = new ActionItem();
      actionItem.type = 211;
      intent.putExtra("ActionItem", actionItem);
      WeShopOrderSubmitView.getActivity(this.view).startActivityForResult(intent, 60234);
      WeShopOrderSubmitView.getProgressDialog(this.view).dismiss();
      return;
    }
    new Thread(new DefaultAddressTask(this)).start();
  }
}
