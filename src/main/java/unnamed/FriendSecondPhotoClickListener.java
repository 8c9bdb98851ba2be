/*
 * Navigates to the second product's action when the second photo of a dynamic item's product group
 * is tapped.
 */
package unnamed;

import android.view.View;

final class FriendSecondPhotoClickListener implements View.OnClickListener {
    private DynamicListAdapter outer;
    private DynamicItem item;

    FriendSecondPhotoClickListener(DynamicListAdapter adapter, DynamicItem dynamicItem) {
        this.outer = adapter;
        this.item = dynamicItem;
    }

    public final void onClick(View v) {
        // Assumes the product group holds at least two products, because it reads index 1.
        Navigator.navigate(this.outer.activity, ((ProductItem)this.item.productGroup.products.get(1)).action, null);
    }
}
