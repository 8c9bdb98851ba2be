/*
 * Handles a tap on an order row's detail area: it opens that order's link through Navigator, then
 * flags the personal center view with setReloadNeeded(true).
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

final class OrderDetailClickListener
  implements View.OnClickListener
{
  private DynamicItem item;
  private DynamicListAdapter2 adapter;

  OrderDetailClickListener(DynamicListAdapter2 paramDynamicListAdapter2, DynamicItem paramDynamicItem)
  {
    this.adapter = paramDynamicListAdapter2;
    this.item = paramDynamicItem;
  }

  public final void onClick(View paramView)
  {
    Navigator.navigate(this.adapter.activity, this.item.orderInfo.link, null);
    WeShopPersonalCenterView.setReloadNeeded(this.adapter.view, true);
  }
}
