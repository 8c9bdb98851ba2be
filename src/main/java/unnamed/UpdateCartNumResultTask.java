/*
 * Applies the server's answer to a quantity change on the handler's thread. On success it adjusts
 * the displayed total if the row is checked, stores the new quantity on the item and redraws the
 * list. On failure it shows the server's message.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopCartView;

final class UpdateCartNumResultTask
  implements Runnable
{
  private UpdateCartNumTask task;
  private PageResult result;

  UpdateCartNumResultTask(UpdateCartNumTask updateCartNumTask, PageResult pageResult)
  {
    this.task = updateCartNumTask;
    this.result = pageResult;
  }

  @Override
  public final void run()
  {
    if (this.result.success)
    {
      if (this.task.parent.holder.adapter.items.get(WeShopCartView.getSelectedPosition(this.task.parent.holder.adapter.shopCartView)).checked)
      {
        // The total moves by the price times the change from the original count. Example: with
        // price 12.50, going from 2 to 5 adds 37.50, and going from 5 back to 2 subtracts it.
        WeShopCartView.setTotal(this.task.parent.holder.adapter.shopCartView, Double.valueOf(WeShopCartView.getTotal(this.task.parent.holder.adapter.shopCartView).doubleValue() + Double.parseDouble(this.task.parent.holder.adapter.items.get(WeShopCartView.getSelectedPosition(this.task.parent.holder.adapter.shopCartView)).price.amount) * (WeShopCartView.getEditCount(this.task.parent.holder.adapter.shopCartView) - WeShopCartView.getOriginalCount(this.task.parent.holder.adapter.shopCartView))));
        // The absolute value of the total is what gets formatted for display.
        WeShopCartView.getTotalView(this.task.parent.holder.adapter.shopCartView).setText("" + DensityUtil.formatPrice(Math.abs(WeShopCartView.getTotal(this.task.parent.holder.adapter.shopCartView).doubleValue())));
      }
      // The quantity changes only on success and after the total, so a rejected change leaves both
      // the item and the total as they were.
      this.task.parent.holder.adapter.items.get(WeShopCartView.getSelectedPosition(this.task.parent.holder.adapter.shopCartView)).quantity = WeShopCartView.getEditCount(this.task.parent.holder.adapter.shopCartView);
      WeShopCartView.getAdapter().notifyDataSetChanged();
      return;
    }
    WeShopCartView.showMessage(this.task.parent.holder.adapter.shopCartView, this.task.parent.holder.adapter.activity, this.result.message);
  }
}
