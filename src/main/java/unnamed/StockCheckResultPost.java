/*
 * Applies the price response for a changed quantity on the handler's thread. On success it hands
 * the response to applyPriceResponse and stores the subtotal and shipping parsed from it. If the
 * order is still dirty, it also recomputes and shows the payable total and commits the new count.
 * On failure it shows the status message as a toast.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopOrderSubmitView;

final class StockCheckResultPost
  implements Runnable
{
  private StockCheckTask owner;
  private ResponseData result;
  
  StockCheckResultPost(StockCheckTask task, ResponseData response)
  {
    this.owner = task;
    this.result = response;
  }
  
  @Override
  public final void run()
  {
    if (this.result.status.success)
    {
      WeShopOrderSubmitView.applyPriceResponse(this.owner.owner.owner.view, this.result);
      // The subtotal is parsed only when at least one item is priced and the total amount is
      // present and non-empty; otherwise it becomes 0.
      if ((this.result.priceInfo.count > 0) && (this.result.priceInfo.total != null) && (this.result.priceInfo.total.amount != null) && (!this.result.priceInfo.total.amount.equals("")))
        WeShopOrderSubmitView.setSubtotal(this.owner.owner.owner.view, Double.parseDouble(this.result.priceInfo.total.amount));
      else
        WeShopOrderSubmitView.setSubtotal(this.owner.owner.owner.view, 0.0D);
      if ((this.result.payload != null) && (this.result.payload.amount != null) && (!this.result.payload.amount.amount.equals("")))
        WeShopOrderSubmitView.setShipping(this.owner.owner.owner.view, Double.parseDouble(this.result.payload.amount.amount));
      else
        WeShopOrderSubmitView.setShipping(this.owner.owner.owner.view, 0.0D);
      // The flag is cleared here, so a later post without a new change skips the recompute and
      // count commit.
      if (WeShopOrderSubmitView.isDirty(this.owner.owner.owner.view))
      {
        WeShopOrderSubmitView.setDirty(this.owner.owner.owner.view, false);
        // Payable is unit price times current count, minus discount, plus shipping. For example,
        // price "12.50", count 3, discount 5 and shipping 8 give 12.5 * 3 - 5 + 8 = 40.5, shown as
        // the currency symbol followed by "40.50".
        WeShopOrderSubmitView.setPayable(this.owner.owner.owner.view, Double.parseDouble(WeShopOrderSubmitView.getOrderItem(this.owner.owner.owner.view).price.amount) * WeShopOrderSubmitView.getCurrentCount(this.owner.owner.owner.view) - WeShopOrderSubmitView.getDiscount(this.owner.owner.owner.view) + WeShopOrderSubmitView.getShipping(this.owner.owner.owner.view));
        WeShopOrderSubmitView.getTotalView(this.owner.owner.owner.view).setText(WeShopOrderSubmitView.getCurrencySymbol(this.owner.owner.owner.view) + String.format("%.2f", new Object[] { Double.valueOf(WeShopOrderSubmitView.getPayable(this.owner.owner.owner.view)) }));
        WeShopOrderSubmitView.getOrderItem(this.owner.owner.owner.view).count = WeShopOrderSubmitView.getCurrentCount(this.owner.owner.owner.view);
        WeShopOrderSubmitView.getCountView(this.owner.owner.owner.view).setText("" + WeShopOrderSubmitView.getCurrentCount(this.owner.owner.owner.view));
      }
    }
    else
    {
      WeShopOrderSubmitView.showToast(this.owner.owner.owner.view, WeShopOrderSubmitView.getActivity(this.owner.owner.owner.view), this.result.status.message);
    }
  }
}
