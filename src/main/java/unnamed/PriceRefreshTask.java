/*
 * Requests the order price on a background thread after the receiver address changed, passing cart
 * key, delivery id, receiver id and SKU id. It then posts an OrderSubmitUpdater with the response
 * to the view's handler. A failure only prints the stack trace.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopOrderSubmitView;

final class PriceRefreshTask
  implements Runnable
{
  final AddressResultListener owner;
  
  PriceRefreshTask(AddressResultListener listener)
  {
    this.owner = listener;
  }
  
  @Override
  public final void run()
  {
    try
    {
      ResponseData response = ApiClient.getOrderPrice(WeShopOrderSubmitView.getActivity(this.owner.view), WeShopOrderSubmitView.getOrderItem(this.owner.view).cartKey, WeShopOrderSubmitView.getDeliverId(this.owner.view), WeShopOrderSubmitView.getReceiverId(this.owner.view), WeShopOrderSubmitView.getOrderItem(this.owner.view).skuId);
      WeShopOrderSubmitView.getHandler(this.owner.view).post(new OrderSubmitUpdater(this, response));
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
