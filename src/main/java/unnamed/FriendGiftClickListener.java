/*
 * Navigates to the action of a dynamic item's gift when that gift is tapped, starting from the
 * adapter's activity.
 */
package unnamed;

import android.view.View;

final class FriendGiftClickListener implements View.OnClickListener {
    private DynamicListAdapter outer;
    private DynamicItem item;

    FriendGiftClickListener(DynamicListAdapter adapter, DynamicItem dynamicItem) {
        this.outer = adapter;
        this.item = dynamicItem;
    }

    public final void onClick(View v) {
        Navigator.navigate(this.outer.activity, this.item.gift.action, null);
    }
}
