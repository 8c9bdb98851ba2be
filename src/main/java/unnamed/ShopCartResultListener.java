/*
 * Handles activity results for the cart view. Result 10009 for request 60123 reloads the cart. Any
 * result for request 60234 while everything is checked clears the all-checked flag, reloads the
 * cart and sets the select-all icon back to unchecked.
 */
package unnamed;

import android.content.Intent;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopCartView;

public final class ShopCartResultListener
  implements ActivityResultListener
{
  private WeShopCartView shopCartView;

  public ShopCartResultListener(WeShopCartView weShopCartView)
  {
    this.shopCartView = weShopCartView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if ((requestCode == 60123) && (resultCode == 10009))
      WeShopCartView.reloadCart(this.shopCartView);
    // The result code is not checked for request 60234.
    if ((requestCode == 60234) && (WeShopCartView.isAllChecked(this.shopCartView)))
    {
      WeShopCartView.setAllChecked(this.shopCartView, false);
      WeShopCartView.reloadCart(this.shopCartView);
      WeShopCartView.getCheckAllIcon(this.shopCartView).setImageDrawable(WeShopCartView.getActivity(this.shopCartView).getResources().getDrawable(R.drawable.icon_unchecked));
    }
  }
}
