/*
 * Handles a tap on the right product of a two-product row: it opens that item's action through
 * Navigator, then flags the personal center view with setReloadNeeded(true).
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

final class RightProductClickListener
  implements View.OnClickListener
{
  private ProductListAdapter adapter;
  private ProductItem item;

  RightProductClickListener(ProductListAdapter paramProductListAdapter, ProductItem paramProductItem)
  {
    this.adapter = paramProductListAdapter;
    this.item = paramProductItem;
  }

  public final void onClick(View paramView)
  {
    Navigator.navigate(this.adapter.activity, this.item.action, null);
    WeShopPersonalCenterView.setReloadNeeded(this.adapter.view, true);
  }
}
