/*
 * Requests the order price for the newly chosen count on a background thread, passing cart key,
 * current count, receiver id and SKU id. It then posts StockCheckResultPost with the response to
 * the view's handler. An exception is only printed, so the dirty flag stays set.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopOrderSubmitView;

final class StockCheckTask
  implements Runnable
{
  final QuantityEnsureClick owner;
  
  StockCheckTask(QuantityEnsureClick click)
  {
    this.owner = click;
  }
  
  @Override
  public final void run()
  {
    try
    {
      ResponseData response = ApiClient.getOrderPrice(WeShopOrderSubmitView.getActivity(this.owner.owner.view), WeShopOrderSubmitView.getOrderItem(this.owner.owner.view).cartKey, WeShopOrderSubmitView.getCurrentCount(this.owner.owner.view), WeShopOrderSubmitView.getReceiverId(this.owner.owner.view), WeShopOrderSubmitView.getOrderItem(this.owner.owner.view).skuId);
      WeShopOrderSubmitView.getHandler(this.owner.owner.view).post(new StockCheckResultPost(this, response));
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
