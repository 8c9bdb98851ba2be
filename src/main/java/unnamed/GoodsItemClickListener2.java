/*
 * Row click listener for a goods row; it navigates from the adapter's activity with the order
 * item's own actionItem rather than its button actions.
 */
package unnamed;

import android.view.View;

final class GoodsItemClickListener2 implements View.OnClickListener
{
	private OrderDetailAdapter adapter;
	private OrderItem item;

	GoodsItemClickListener2(OrderDetailAdapter adapter, OrderItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view)
	{
		Navigator.navigate(this.adapter.context, this.item.actionItem, null);
	}
}
