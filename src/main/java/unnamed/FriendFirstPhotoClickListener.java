/*
 * Navigates to the first product's action when the first photo of a dynamic item's product group
 * is tapped.
 */
package unnamed;

import android.view.View;

final class FriendFirstPhotoClickListener implements View.OnClickListener {
    private DynamicListAdapter outer;
    private DynamicItem item;

    FriendFirstPhotoClickListener(DynamicListAdapter adapter, DynamicItem dynamicItem) {
        this.outer = adapter;
        this.item = dynamicItem;
    }

    public final void onClick(View v) {
        // Assumes the product group holds at least one product, because it reads index 0.
        Navigator.navigate(this.outer.activity, ((ProductItem)this.item.productGroup.products.get(0)).action, null);
    }
}
