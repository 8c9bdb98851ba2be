/*
 * Opens the quantity edit dialog for a goods row of the shop cart. The dialog is kept in shared
 * state on WeShopCartView, together with the selected position and the edit count.
 * ShopCartItemTouchListener sets those two values when the number is touched, so that touch has to
 * come before this click. On first open, the dialog shows the selected item's stock, sets the
 * range control to start at the current quantity with the stock as its maximum, and wires the
 * confirm and cancel buttons.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.view.Window;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.MyRange;
import org.peldevik.client2791147.view.WeShopCartView;

final class NumEditClickListener
  implements View.OnClickListener
{
  /**
   * The dialog's listeners reach the cart view, the item list and the activity through this field.
   */
  final ShopCartAdapter adapter;

  NumEditClickListener(ShopCartAdapter shopCartAdapter)
  {
    this.adapter = shopCartAdapter;
  }

  @Override
  public final void onClick(View view)
  {
    // The dialog is built once and then only re-shown. Confirm or cancel clears it to null, so the next open
    // builds it again for the newly selected row.
    if (WeShopCartView.getEditDialog(this.adapter.shopCartView) == null)
    {
      WeShopCartView.setEditDialog(this.adapter.shopCartView, new Dialog(this.adapter.activity));
      // Window features must be requested before setContentView.
      WeShopCartView.getEditDialog(this.adapter.shopCartView).requestWindowFeature(Window.FEATURE_NO_TITLE);
      WeShopCartView.getEditDialog(this.adapter.shopCartView).setCanceledOnTouchOutside(true);
      WeShopCartView.getEditDialog(this.adapter.shopCartView).setOnCancelListener(new DialogInterface.OnCancelListener()
      {
        @Override
        public void onCancel(DialogInterface dialog)
        {
          // Touching outside the dialog or pressing back cancels it; clearing the reference here
          // stops the next open from reusing a dialog built for an earlier row.
          WeShopCartView.setEditDialog(NumEditClickListener.this.adapter.shopCartView, null);
        }
      });
      WeShopCartView.getEditDialog(this.adapter.shopCartView).setContentView(R.layout.update_shop_num);
      WeShopCartView.getEditDialog(this.adapter.shopCartView).show();
      ((TextView)WeShopCartView.getEditDialog(this.adapter.shopCartView).findViewById(R.id.storecount)).setText("" + this.adapter.items.get(WeShopCartView.getSelectedPosition(this.adapter.shopCartView)).stock);
      new MyRange(this.adapter.activity);
      MyRange range = (MyRange)WeShopCartView.getEditDialog(this.adapter.shopCartView).findViewById(R.id.range);
      // Example: quantity 2 and stock 10 start the control at 2 with an upper limit of 10;
      // StockChangeListener then records each change as the edit count.
      range.setCount(this.adapter.items.get(WeShopCartView.getSelectedPosition(this.adapter.shopCartView)).quantity);
      range.setMax(this.adapter.items.get(WeShopCartView.getSelectedPosition(this.adapter.shopCartView)).stock);
      range.setOnChange(new StockChangeListener(this));
      WeShopCartView.getEditDialog(this.adapter.shopCartView).findViewById(R.id.ensure).setOnClickListener(new ConfirmEditClickListener(this));
      WeShopCartView.getEditDialog(this.adapter.shopCartView).findViewById(R.id.cancel).setOnClickListener(new DismissDialogClickListener2(this));
      return;
    }
    // A dialog that is still referenced is shown as it is, with the stock and count it was built
    // with.
    WeShopCartView.getEditDialog(this.adapter.shopCartView).show();
  }
}
