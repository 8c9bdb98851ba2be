/*
 * Confirms the quantity dialog. The dialog always closes, and StockCheckTask reprices on a
 * background thread only when the count changed and a positive receiver id is set.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopOrderSubmitView;

final class QuantityEnsureClick
  implements View.OnClickListener
{
  final QuantityDialogClick owner;
  
  QuantityEnsureClick(QuantityDialogClick click)
  {
    this.owner = click;
  }
  
  @Override
  public final void onClick(View view)
  {
    WeShopOrderSubmitView.getQuantityDialog(this.owner.view).dismiss();
    if ((WeShopOrderSubmitView.isDirty(this.owner.view)) && (WeShopOrderSubmitView.getReceiverId(this.owner.view) != 0L) && (WeShopOrderSubmitView.getReceiverId(this.owner.view) > 0L))
    {
      new Thread(new StockCheckTask(this)).start();
      return;
    }
  }
}
