/*
 * Closes the quantity dialog without repricing. The dirty flag and count already stored by
 * QuantityChangeListener are left as they are.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopOrderSubmitView;

final class QuantityCancelClick
  implements View.OnClickListener
{
  private QuantityDialogClick owner;
  
  QuantityCancelClick(QuantityDialogClick click)
  {
    this.owner = click;
  }
  
  @Override
  public final void onClick(View view)
  {
    WeShopOrderSubmitView.getQuantityDialog(this.owner.view).dismiss();
  }
}
