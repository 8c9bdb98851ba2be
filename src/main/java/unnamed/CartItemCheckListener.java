/*
 * Toggles one product row in the cart and carries the change to its group header, which is the
 * nearest row above it whose goods is null. Unchecking subtracts the row's subtotal and clears
 * both the header and the check-all icon. Checking adds the subtotal and checks the header only if
 * every product in the group is now checked. The list, the total label and the adapter are
 * refreshed afterwards.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopCartView;

final class CartItemCheckListener implements View.OnClickListener
{
 private ShopCartAdapter adapter;
 private CartItem item;
 private int position;
 CartItemCheckListener(ShopCartAdapter adt, CartItem ite, int p)
 {
  adapter = adt;
  item = ite;
  position = p;
 }
 public final void onClick(View v)
 {
  if (item.checked)
  {
   adapter.shopCartView.checkStates.put(position, false);
   adapter.items.get(position).checked = false;
   WeShopCartView.setTotal(adapter.shopCartView,WeShopCartView.getTotal(adapter.shopCartView) - Double.parseDouble(item.goods.price) * item.quantity);
   // Scans back to the nearest header and unchecks it, since the group is no longer fully checked.
   for (int i=position-1;i>=0;i--)
   {
    if (adapter.items.get(i).goods == null)
    {
     adapter.shopCartView.checkStates.put(i, false);
     adapter.items.get(i).checked = false;
     break;
    }
   }
   WeShopCartView.getCheckAllIcon(adapter.shopCartView).setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.icon_unchecked));
  }
  else
  {
   adapter.shopCartView.checkStates.put(position, true);
   adapter.items.get(position).checked = true;
   WeShopCartView.setTotal(adapter.shopCartView,WeShopCartView.getTotal(adapter.shopCartView) + Double.parseDouble(item.goods.price) * item.quantity);
   // next ends true when the row is last in the list, or when every following product up to the
   // next header (or the end of the list) is checked.
   boolean next = true;
   if (position != adapter.items.size()-1)
   {
    next = false;
    for (int i=position+1;i<adapter.items.size();i++)
    {
     if (adapter.items.get(i).goods == null)
     {
      next = true;
      break;
     }
     if (!adapter.items.get(i).checked)
     {
      next = false;
      break;
     }
     else
      next = true;
    }
   }
   boolean hasChecked = false;
   boolean hasSeller = false;
   int checkedsellerindex = -1;
   // Scans back: an unchecked product stops the search without finding a header, and reaching a
   // header records its index. Example: header 0 with products 1–3, where 1 and 3 are checked;
   // checking 2 makes next true, the scan reaches header 0, and that header becomes checked.
   for (int i=position-1;i>=0;i--)
   {
    if (adapter.items.get(i).checked && adapter.items.get(i).goods != null)
    {
     hasChecked = true;
     continue;
    }
    if (!adapter.items.get(i).checked && adapter.items.get(i).goods != null)
     break;
    if (adapter.items.get(i).goods == null)
    {
     hasSeller = true;
     checkedsellerindex = i;
     break;
    }
   }
   if (hasSeller && next && checkedsellerindex >= 0)
   {
    adapter.shopCartView.checkStates.put(checkedsellerindex, true);
    adapter.items.get(checkedsellerindex).checked = true;
    if (WeShopCartView.isAllChecked(adapter.shopCartView))
     WeShopCartView.getCheckAllIcon(adapter.shopCartView).setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.icon_checked));
   }
  }
  WeShopCartView.setFlatItems(adapter.shopCartView,adapter.items);
  WeShopCartView.getTotalView(adapter.shopCartView).setText("" + DensityUtil.formatPrice(Math.abs(WeShopCartView.getTotal(adapter.shopCartView))));
  WeShopCartView.getAdapter().notifyDataSetChanged();
 }
}
