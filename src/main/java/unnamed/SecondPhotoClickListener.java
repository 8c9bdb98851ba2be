/*
 * Opens the action of the second product of the row's shop through Navigator; the products list
 * must hold at least two ProductItems, or get(1) fails.
 */
package unnamed;

import android.view.View;

final class SecondPhotoClickListener implements View.OnClickListener {
	private DynamicListAdapter owner;
	private DynamicItem shopInfo;

	SecondPhotoClickListener(DynamicListAdapter owner, DynamicItem shopInfo) {
		this.owner = owner;
		this.shopInfo = shopInfo;
	}

	public final void onClick(View view) {
		Navigator.navigate(owner.activity, ((ProductItem) this.shopInfo.shop.products.get(1)).action, null);
	}
}
