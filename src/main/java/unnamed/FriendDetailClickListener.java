/*
 * Navigates to the action stored on a dynamic item's detail when that detail is tapped, using the
 * adapter's activity.
 */
package unnamed;

import android.view.View;

final class FriendDetailClickListener implements View.OnClickListener {
    private DynamicListAdapter outer;
    private DynamicItem item;

    FriendDetailClickListener(DynamicListAdapter adapter, DynamicItem dynamicItem) {
        this.outer = adapter;
        this.item = dynamicItem;
    }

    public final void onClick(View v) {
        // When the detail has no action, the tap does nothing.
        if(this.item.detail.action != null) {
            Navigator.navigate(this.outer.activity, this.item.detail.action, null);
        }
    }
}
