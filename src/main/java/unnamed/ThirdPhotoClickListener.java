/*
 * Opens the action of the third product of the row's shop through Navigator; the products list
 * must hold at least three ProductItems, or get(2) fails.
 */
package unnamed;

import android.view.View;

final class ThirdPhotoClickListener implements View.OnClickListener {
	private DynamicListAdapter owner;
	private DynamicItem shopInfo;

	ThirdPhotoClickListener(DynamicListAdapter owner, DynamicItem shopInfo) {
		this.owner = owner;
		this.shopInfo = shopInfo;
	}

	public final void onClick(View view) {
		Navigator.navigate(owner.activity, ((ProductItem) this.shopInfo.shop.products.get(2)).action, null);
	}
}
