/*
 * Sets the type of the product group's share action to 200010, then navigates to that action from
 * the adapter's activity.
 */
package unnamed;

import android.view.View;

final class FriendShareClickListener implements View.OnClickListener {
    private DynamicListAdapter outer;
    private DynamicItem item;

    FriendShareClickListener(DynamicListAdapter adapter, DynamicItem dynamicItem) {
        this.outer = adapter;
        this.item = dynamicItem;
    }

    public final void onClick(View v) {
        // The type is written into the item's stored share action, so the change remains for later
        // uses of that action.
        this.item.productGroup.shareAction.type = 200010;
        Navigator.navigate(this.outer.activity, this.item.productGroup.shareAction, null);
    }
}
