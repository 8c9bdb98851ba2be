/*
 * Starts order submission only when the order has an address: it shows the progress dialog and
 * runs SubmitOrderTask on a new thread. Without an address it shows a fixed prompt toast instead.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopOrderSubmitView;

public final class SubmitOrderClick
  implements View.OnClickListener
{
  final WeShopOrderSubmitView view;
  
  public SubmitOrderClick(WeShopOrderSubmitView submitView)
  {
    this.view = submitView;
  }
  
  @Override
  public final void onClick(View clicked)
  {
    if (WeShopOrderSubmitView.getOrder(this.view).address != null)
    {
      WeShopOrderSubmitView.getProgressDialog(this.view).show();
      new Thread(new SubmitOrderTask(this)).start();
      return;
    }
    WeShopOrderSubmitView.showToast(this.view, WeShopOrderSubmitView.getActivity(this.view), "请填写收货地址！");
  }
}
