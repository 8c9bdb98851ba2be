/*
 * Confirms the quantity edit dialog of a cart row. It closes the dialog, then checks the edited
 * count against the selected row's stock and against zero, and only when both checks pass does it
 * start a background thread to send the new count.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import org.peldevik.client2791147.view.WeShopCartView;

final class ConfirmEditClickListener
  implements View.OnClickListener
{
  final NumEditClickListener holder;

  ConfirmEditClickListener(NumEditClickListener numEditClickListener)
  {
    this.holder = numEditClickListener;
  }

  @Override
  public final void onClick(View view)
  {
    WeShopCartView.getEditDialog(this.holder.adapter.shopCartView).dismiss();
    // Clearing the shared dialog reference makes the next tap on a number build a fresh dialog for
    // whichever row is selected then.
    WeShopCartView.setEditDialog(this.holder.adapter.shopCartView, null);
    // Example: with stock 5 and edit count 6, the stock warning is shown and nothing is sent; the
    // dialog is already closed in either case.
    if (WeShopCartView.getEditCount(this.holder.adapter.shopCartView) > this.holder.adapter.items.get(WeShopCartView.getSelectedPosition(this.holder.adapter.shopCartView)).stock)
    {
      Toast.makeText(this.holder.adapter.activity, "库存不足", Toast.LENGTH_SHORT).show();
      return;
    }
    if (WeShopCartView.getEditCount(this.holder.adapter.shopCartView) <= 0)
    {
      Toast.makeText(this.holder.adapter.activity, "购买数量必须大于0", Toast.LENGTH_SHORT).show();
      return;
    }
    new Thread(new UpdateCartNumTask(this)).start();
  }
}
