/*
 * Toggles a cart group's header row and every product row under it, keeping the running total, the
 * per-row check map and the check-all icon in step, then refreshes the list. Rows whose goods is
 * null act as group headers, so a group runs from its header to the next header or to the end of
 * the list.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopCartView;

final class CartGroupCheckListener implements View.OnClickListener {

	private ShopCartAdapter adapter;
	private int position;
	
	CartGroupCheckListener(ShopCartAdapter adt, int p) {
		super();
		adapter = adt;
		position = p;
	}

	public final void onClick(View v) {
		if (adapter.items.get(position).checked)
		{
			adapter.shopCartView.checkStates.put(position, false);
			adapter.items.get(position).checked = false;
			// Walks forward from the header until the next header. Unchecking subtracts each
			// product's price times quantity whatever its earlier state. Example: products at
			// 2.50×2 and 10×1 lower the total by 15.
			for (int i=position+1;i<adapter.getCount();i++)
			{
				if (adapter.items.get(i).goods == null)
					break;
				WeShopCartView.setTotal(adapter.shopCartView,WeShopCartView.getTotal(adapter.shopCartView) - Double.parseDouble((adapter.items.get(i).goods.price)) * adapter.items.get(i).quantity);
				adapter.shopCartView.checkStates.put(i, false);
				adapter.items.get(i).checked = false;
			}
			WeShopCartView.getCheckAllIcon(adapter.shopCartView).setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.icon_unchecked));
		}
		else
		{
			adapter.shopCartView.checkStates.put(position, true);
			adapter.items.get(position).checked = true;
			// Checking adds only rows that were not already checked. With the same two rows and
			// the first already checked, the total rises by 10.
			for (int i=position+1;i<adapter.getCount();i++)
			{
				if (adapter.items.get(i).goods == null)
					break;
				if (!adapter.items.get(i).checked)//原checkbox没选中时才进行累加，避免重复计算
					WeShopCartView.setTotal(adapter.shopCartView,WeShopCartView.getTotal(adapter.shopCartView) + Double.parseDouble((adapter.items.get(i).goods.price)) * adapter.items.get(i).quantity);
				adapter.shopCartView.checkStates.put(i, true);
				adapter.items.get(i).checked = true;
			}
			// The check-all icon turns on only when every row is now checked; unchecking any group
			// always turns it off.
			if (WeShopCartView.isAllChecked(adapter.shopCartView))
				WeShopCartView.getCheckAllIcon(adapter.shopCartView).setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.icon_checked));
		}
		
		//调用数据更新方法，刷新购物车列表
		WeShopCartView.setFlatItems(adapter.shopCartView,adapter.items);
		// Math.abs shows the total's magnitude, so a negative running value never prints with a
		// minus sign.
		WeShopCartView.getTotalView(adapter.shopCartView).setText("" + DensityUtil.formatPrice(Math.abs(WeShopCartView.getTotal(adapter.shopCartView))));
		WeShopCartView.getAdapter().notifyDataSetChanged();
	}
}
