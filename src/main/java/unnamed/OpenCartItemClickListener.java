/*
 * Opens the cart item's url through Navigator from the adapter's activity when the row is tapped.
 */
package unnamed;

import android.view.View;

final class OpenCartItemClickListener implements View.OnClickListener {

	private ShopCartAdapter adapter;
	private CartItem item;
	
	OpenCartItemClickListener(ShopCartAdapter adt, CartItem it) {
		super();
		adapter = adt;
		item = it;
	}

	public final void onClick(View v) {
		Navigator.navigate(adapter.activity, item.url, null);
	}
}
