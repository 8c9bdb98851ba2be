/*
 * Handles a tap on a comment row's image: it opens that comment's link through Navigator, then
 * flags the personal center view with setReloadNeeded(true).
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

final class DynamicItemClickListener
  implements View.OnClickListener
{
  private DynamicItem item;
  private DynamicListAdapter2 adapter;

  DynamicItemClickListener(DynamicListAdapter2 paramDynamicListAdapter2, DynamicItem paramDynamicItem)
  {
    this.adapter = paramDynamicListAdapter2;
    this.item = paramDynamicItem;
  }

  public final void onClick(View paramView)
  {
    Navigator.navigate(this.adapter.activity, this.item.commentInfo.link, null);
    WeShopPersonalCenterView.setReloadNeeded(this.adapter.view, true);
  }
}
