/*
 * SubmitOrderTask posts this when submission returns an unsuccessful status. It shows the trade
 * result's status message as a toast on the handler's thread.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopOrderSubmitView;

final class SubmitErrorPost
  implements Runnable
{
  private SubmitOrderTask owner;
  private PayTradeInfo result;
  
  SubmitErrorPost(SubmitOrderTask task, PayTradeInfo tradeInfo)
  {
    this.owner = task;
    this.result = tradeInfo;
  }
  
  @Override
  public final void run()
  {
    WeShopOrderSubmitView.showToast(this.owner.owner.view, WeShopOrderSubmitView.getActivity(this.owner.owner.view), this.result.statusInfo.message);
  }
}
