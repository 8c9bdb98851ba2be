/*
 * Navigates to the third product's action when the third photo of a dynamic item's product group
 * is tapped.
 */
package unnamed;

import android.view.View;

final class FriendThirdPhotoClickListener implements View.OnClickListener {
    private DynamicListAdapter outer;
    private DynamicItem item;

    FriendThirdPhotoClickListener(DynamicListAdapter adapter, DynamicItem dynamicItem) {
        this.outer = adapter;
        this.item = dynamicItem;
    }

    public final void onClick(View v) {
        // Assumes the product group holds at least three products, because it reads index 2.
        Navigator.navigate(this.outer.activity, ((ProductItem)this.item.productGroup.products.get(2)).action, null);
    }
}
