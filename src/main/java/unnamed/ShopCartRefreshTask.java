/*
 * Rebuilds the cart screen from the cart result stored on the view. An empty cart shows the empty
 * notice and hides the header, footer and goods list. Otherwise the shop groups are flattened into
 * one list and a new ShopCartAdapter is set on the list view. Because it changes views, it has to
 * run on the UI thread.
 */
package unnamed;

import android.view.View;
import java.util.ArrayList;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopCartView;

public final class ShopCartRefreshTask
  implements Runnable
{
  private WeShopCartView shopCartView;

  public ShopCartRefreshTask(WeShopCartView weShopCartView)
  {
    this.shopCartView = weShopCartView;
  }

  @Override
  public final void run()
  {
    // Empty means no groups list at all, or a successful result with zero groups. A failed result
    // whose groups list is present but empty takes the else branch and shows an empty list.
    if ((WeShopCartView.getCartResult(this.shopCartView).groups == null) || ((WeShopCartView.getCartResult(this.shopCartView).result.success) && (WeShopCartView.getCartResult(this.shopCartView).groups.size() == 0)))
    {
      this.shopCartView.findViewById(R.id.isEmpty).setVisibility(View.VISIBLE);
      this.shopCartView.findViewById(R.id.headerLayout).setVisibility(View.GONE);
      this.shopCartView.findViewById(R.id.footerLayout).setVisibility(View.GONE);
      this.shopCartView.findViewById(R.id.lvGoods).setVisibility(View.GONE);
    }
    else
    {
      ArrayList groups = WeShopCartView.getCartResult(this.shopCartView).groups;
      // A fresh list is made on each refresh, so a refresh does not append to the previous rows.
      WeShopCartView.setFlatItems(this.shopCartView, new ArrayList());
      // Flatten the groups: one header item per shop, followed by its items.
      for (int i = 0; i < groups.size(); i++)
      {
        // No price is assigned to this item, and the adapter treats an item as a shop header only
        // when its price is null. Example: two shops with 2 and 1 goods give header, goods, goods,
        // header, goods at positions 0 to 4.
        CartItem header = new CartItem();
        header.shopId = ((CartGroup)groups.get(i)).shopId;
        header.groupName = ((CartGroup)groups.get(i)).groupName;
        header.stock = ((CartGroup)groups.get(i)).stock;
        WeShopCartView.getFlatItems(this.shopCartView).add(header);
        for (int j = 0; j < ((CartGroup)groups.get(i)).items.size(); j++)
          WeShopCartView.getFlatItems(this.shopCartView).add(((CartGroup)groups.get(i)).items.get(j));
      }
      // The total text goes back to 0.00 at the same time as the new adapter's constructor clears
      // the check-state map.
      WeShopCartView.getTotalView(this.shopCartView).setText("0.00");
      // setAdapter and getAdapter are static, so the adapter is shared through the class rather
      // than through this view instance.
      WeShopCartView.setAdapter(new ShopCartAdapter(this.shopCartView, WeShopCartView.getActivity(this.shopCartView), WeShopCartView.getFlatItems(this.shopCartView)));
      WeShopCartView.getListView(this.shopCartView).setAdapter(WeShopCartView.getAdapter());
    }
  }
}
