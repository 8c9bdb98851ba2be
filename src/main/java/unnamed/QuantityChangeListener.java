/*
 * Receives each count change from the quantity range control. A count different from
 * getCurrentCount marks the order dirty, and the count is stored either way. A count above the
 * item's stock shows a short not-enough toast but is still kept.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.view.WeShopOrderSubmitView;

final class QuantityChangeListener
  implements CountChangeListener
{
  private QuantityDialogClick owner;
  
  QuantityChangeListener(QuantityDialogClick click)
  {
    this.owner = click;
  }
  
  @Override
  public final void onCountChanged(int count)
  {
    if (count != WeShopOrderSubmitView.getCurrentCount(this.owner.view))
      WeShopOrderSubmitView.setDirty(this.owner.view, true);
    WeShopOrderSubmitView.setCount(this.owner.view, count);
    if (count > WeShopOrderSubmitView.getOrderItem(this.owner.view).stock)
      Toast.makeText(WeShopOrderSubmitView.getActivity(this.owner.view), WeShopOrderSubmitView.getActivity(this.owner.view).getString(org.peldevik.client2791147.R.string.notenough), Toast.LENGTH_SHORT).show();
  }
}
