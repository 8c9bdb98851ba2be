/*
 * Touch handler on a goods row's quantity text. It marks the row as selected and copies the row's
 * current quantity into the edit count before any click handling runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.view.WeShopCartView;

final class ShopCartItemTouchListener
  implements View.OnTouchListener
{
  private ShopCartAdapter adapter;
  private int position;

  ShopCartItemTouchListener(ShopCartAdapter shopCartAdapter, int position)
  {
    this.adapter = shopCartAdapter;
    this.position = position;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    WeShopCartView.setSelectedPosition(this.adapter.shopCartView, this.position);
    WeShopCartView.setEditCount(this.adapter.shopCartView, this.adapter.items.get(WeShopCartView.getSelectedPosition(this.adapter.shopCartView)).quantity);
    // Returning false leaves the event unconsumed, so the view's click listener still fires and
    // opens the edit dialog.
    return false;
  }
}
