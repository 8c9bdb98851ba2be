/*
 * Opens the dialog for changing the item quantity on the order submit view. It first resets the
 * stored count to the item's count. The first click builds the dialog lazily and wires it up.
 * Later clicks reuse the same dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.view.Window;

import org.peldevik.client2791147.component.MyRange;
import org.peldevik.client2791147.view.WeShopOrderSubmitView;

public final class QuantityDialogClick
  implements View.OnClickListener
{
  final WeShopOrderSubmitView view;
  
  public QuantityDialogClick(WeShopOrderSubmitView submitView)
  {
    this.view = submitView;
  }
  
  @Override
  public final void onClick(View clicked)
  {
    WeShopOrderSubmitView.setCount(this.view, WeShopOrderSubmitView.getOrderItem(this.view).count);
    if (WeShopOrderSubmitView.getQuantityDialog(this.view) == null)
    {
      WeShopOrderSubmitView.setQuantityDialog(this.view, new Dialog(WeShopOrderSubmitView.getActivity(this.view)));
      // It must be requested before setContentView.
      WeShopOrderSubmitView.getQuantityDialog(this.view).requestWindowFeature(Window.FEATURE_NO_TITLE);
      WeShopOrderSubmitView.getQuantityDialog(this.view).setCanceledOnTouchOutside(true);
      WeShopOrderSubmitView.getQuantityDialog(this.view).setContentView(org.peldevik.client2791147.R.layout.update_shop_num);
      WeShopOrderSubmitView.getQuantityDialog(this.view).show();
      ((TextView)WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(org.peldevik.client2791147.R.id.storecount)).setText("" + WeShopOrderSubmitView.getOrderItem(this.view).stock);
      new MyRange(WeShopOrderSubmitView.getActivity(this.view));
      MyRange range = (MyRange)WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(org.peldevik.client2791147.R.id.range);
      // The range starts at the item's saved count and is capped at its stock.
      // QuantityChangeListener records each change, and the confirm and cancel buttons get their
      // listeners next.
      range.setCount(WeShopOrderSubmitView.getOrderItem(this.view).count);
      range.setMax(WeShopOrderSubmitView.getOrderItem(this.view).stock);
      range.setOnChange(new QuantityChangeListener(this));
      WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(org.peldevik.client2791147.R.id.ensure).setOnClickListener(new QuantityEnsureClick(this));
      WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(org.peldevik.client2791147.R.id.cancel).setOnClickListener(new QuantityCancelClick(this));
      return;
    }
    ((MyRange)WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(org.peldevik.client2791147.R.id.range)).setCount(WeShopOrderSubmitView.getOrderItem(this.view).count);
    WeShopOrderSubmitView.getQuantityDialog(this.view).show();
  }
}
