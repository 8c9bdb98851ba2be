/*
 * Receives count changes from the range control in the quantity dialog, stores each one as the
 * cart view's edit count, and warns when the count exceeds the selected item's stock.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.view.WeShopCartView;

final class StockChangeListener
  implements CountChangeListener
{
  private NumEditClickListener holder;

  StockChangeListener(NumEditClickListener numEditClickListener)
  {
    this.holder = numEditClickListener;
  }

  @Override
  public final void onCountChanged(int count)
  {
    // The count is stored even when it is over the stock; ConfirmEditClickListener rejects it when
    // confirm is pressed.
    WeShopCartView.setEditCount(this.holder.adapter.shopCartView, count);
    if (count > this.holder.adapter.items.get(WeShopCartView.getSelectedPosition(this.holder.adapter.shopCartView)).stock)
      Toast.makeText(this.holder.adapter.activity, "库存不足", Toast.LENGTH_SHORT).show();
  }
}
