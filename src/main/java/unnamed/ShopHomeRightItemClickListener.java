/*
 * Opens a row's right product by passing its action, the adapter's activity and a null third
 * argument to Navigator.navigate.
 */
package unnamed;

import android.view.View;

final class ShopHomeRightItemClickListener implements View.OnClickListener {
	private ShopHomeListAdapter adapter;
	private ProductItem item;

	ShopHomeRightItemClickListener(ShopHomeListAdapter adapter,
			ProductItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		Navigator.navigate(adapter.activity, item.action, null);
	}
}
