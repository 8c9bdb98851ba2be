/*
 * Finishes a cart deletion once the row's fade-out ends. It removes the product from the adapter's
 * items and either drops a header left with no products or works out again whether the header
 * should be checked. It then lowers the total if the deleted product was checked, rebuilds the
 * check map, and either shows the empty layout or updates the check-all icon.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopCartView;

final class FadeOutAnimationListener implements Animation.AnimationListener
{
 private FadeOutRunnable2 runnable;
 FadeOutAnimationListener(FadeOutRunnable2 r)
 {
  runnable = r;
 }
 public final void onAnimationStart(Animation animation){}
 public final void onAnimationEnd(Animation animation)
 {
  // After this removal, position points at the row that followed the deleted one, or equals the
  // size if the deleted row was last.
  runnable.task.confirmListener.parentListener.adapter.items.remove(runnable.task.confirmListener.parentListener.position);
  // Removes a header left with no products. That happens when the deleted row was last and a
  // header precedes it, or when a header precedes it and another header now sits at position (only
  // checked while position is below size-1). Examples: deleting C3 from [H0, A1, H2, C3] makes
  // position 3 equal to the size, so H2 goes; deleting A1 from [H0, A1, H2, C3] puts H2 at
  // position 1 after H0, so H0 goes.
  if (runnable.task.confirmListener.parentListener.position == runnable.task.confirmListener.parentListener.adapter.items.size() && runnable.task.confirmListener.parentListener.adapter.items.get(runnable.task.confirmListener.parentListener.position-1).goods == null)
   runnable.task.confirmListener.parentListener.adapter.items.remove(runnable.task.confirmListener.parentListener.position-1);
  else if (runnable.task.confirmListener.parentListener.position < runnable.task.confirmListener.parentListener.adapter.items.size()-1 && runnable.task.confirmListener.parentListener.adapter.items.get(runnable.task.confirmListener.parentListener.position-1).goods == null && runnable.task.confirmListener.parentListener.adapter.items.get(runnable.task.confirmListener.parentListener.position).goods == null)
   runnable.task.confirmListener.parentListener.adapter.items.remove(runnable.task.confirmListener.parentListener.position-1);
  else
  {
   // Otherwise the group survives. next tells whether every remaining product from the deleted
   // slot up to the next header or the end is checked, and it starts true when the deleted row was
   // last.
   boolean next=true;
   if (runnable.task.confirmListener.parentListener.position != runnable.task.confirmListener.parentListener.adapter.items.size())
   {
    next = false;
    for (int i=runnable.task.confirmListener.parentListener.position;i<runnable.task.confirmListener.parentListener.adapter.items.size();i++)
    {
     if (runnable.task.confirmListener.parentListener.adapter.items.get(i).goods == null)
     {
      next = true;
      break;
     }
     if (runnable.task.confirmListener.parentListener.adapter.items.get(i).goods == null || !runnable.task.confirmListener.parentListener.adapter.items.get(i).checked)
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
   // Scans back from the deleted slot. An unchecked product ends the scan, and reaching the header
   // records its index, so the header is checked only when the whole group is.
   for (int i=runnable.task.confirmListener.parentListener.position-1;i>=0;i--)
   {
    if (runnable.task.confirmListener.parentListener.adapter.items.get(i).checked && runnable.task.confirmListener.parentListener.adapter.items.get(i).goods != null)
    {
     hasChecked = true;
     continue;
    }
    if (!runnable.task.confirmListener.parentListener.adapter.items.get(i).checked && runnable.task.confirmListener.parentListener.adapter.items.get(i).goods != null)
    {
     hasChecked = false;
     break;
    }
    if (runnable.task.confirmListener.parentListener.adapter.items.get(i).goods == null)
    {
     hasSeller = true;
     checkedsellerindex = i;
     break;
    }
   }
   if (hasSeller && next && checkedsellerindex >= 0)
   {
    runnable.task.confirmListener.parentListener.adapter.shopCartView.checkStates.put(checkedsellerindex, true);
    runnable.task.confirmListener.parentListener.adapter.items.get(checkedsellerindex).checked = true;
   }
  }
  // item still refers to the removed product, so its checked flag and subtotal decide whether the
  // total drops. Example: price 3.00 at quantity 2 lowers the total by 6.
  if (runnable.task.confirmListener.parentListener.item.checked)
  {
   WeShopCartView.setTotal(runnable.task.confirmListener.parentListener.adapter.shopCartView,WeShopCartView.getTotal(runnable.task.confirmListener.parentListener.adapter.shopCartView) - Double.parseDouble(runnable.task.confirmListener.parentListener.item.goods.price) * runnable.task.confirmListener.parentListener.item.quantity);
   WeShopCartView.getTotalView(runnable.task.confirmListener.parentListener.adapter.shopCartView).setText("" + DensityUtil.formatPrice(Math.abs(WeShopCartView.getTotal(runnable.task.confirmListener.parentListener.adapter.shopCartView))));
  }
  //调用数据更新方法，刷新购物车列表
  WeShopCartView.setFlatItems(runnable.task.confirmListener.parentListener.adapter.shopCartView,runnable.task.confirmListener.parentListener.adapter.items);
  // checkStates is keyed by row index and removals shift later rows up, so the map is rebuilt from
  // each item's checked flag.
  runnable.task.confirmListener.parentListener.adapter.shopCartView.checkStates.clear();
  for (int i=0;i<runnable.task.confirmListener.parentListener.adapter.items.size();i++)
  {
   if (runnable.task.confirmListener.parentListener.adapter.items.get(i).checked)
    runnable.task.confirmListener.parentListener.adapter.shopCartView.checkStates.put(i, true);
   else
    runnable.task.confirmListener.parentListener.adapter.shopCartView.checkStates.put(i, false);
  }
  // An empty list hides the header, footer and list views and shows the empty placeholder.
  // Otherwise the check-all icon is set only when all rows are checked.
  if (runnable.task.confirmListener.parentListener.adapter.items.size() == 0)
  {
   runnable.task.confirmListener.parentListener.adapter.shopCartView.findViewById(R.id.isEmpty).setVisibility(View.VISIBLE);
   runnable.task.confirmListener.parentListener.adapter.shopCartView.findViewById(R.id.headerLayout).setVisibility(View.GONE);
   runnable.task.confirmListener.parentListener.adapter.shopCartView.findViewById(R.id.footerLayout).setVisibility(View.GONE);
   runnable.task.confirmListener.parentListener.adapter.shopCartView.findViewById(R.id.lvGoods).setVisibility(View.GONE);
  }
  else if (WeShopCartView.isAllChecked(runnable.task.confirmListener.parentListener.adapter.shopCartView))
   WeShopCartView.getCheckAllIcon(runnable.task.confirmListener.parentListener.adapter.shopCartView).setImageDrawable(runnable.task.confirmListener.parentListener.adapter.activity.getResources().getDrawable(R.drawable.icon_checked));
  WeShopCartView.getAdapter().notifyDataSetChanged();
 }
 public final void onAnimationRepeat(Animation animation){}
}
