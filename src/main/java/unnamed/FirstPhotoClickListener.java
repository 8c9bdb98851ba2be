/*
 * Opens the action of the first product of the row's shop through Navigator; the products list
 * must hold at least one ProductItem, or get(0) fails.
 */
package unnamed;

import android.view.View;

final class FirstPhotoClickListener implements View.OnClickListener {
	private DynamicListAdapter owner;
	private DynamicItem shopInfo;

	FirstPhotoClickListener(DynamicListAdapter owner, DynamicItem shopInfo) {
		this.owner = owner;
		this.shopInfo = shopInfo;
	}

	public final void onClick(View view) {
		Navigator.navigate(owner.activity, ((ProductItem) this.shopInfo.shop.products.get(0)).action, null);
	}
}
