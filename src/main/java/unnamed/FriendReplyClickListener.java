/*
 * Navigates to the action of a dynamic item's reply when that reply is tapped, starting from the
 * adapter's activity.
 */
package unnamed;

import android.view.View;

final class FriendReplyClickListener implements View.OnClickListener {
    private DynamicListAdapter outer;
    private DynamicItem item;

    FriendReplyClickListener(DynamicListAdapter adapter, DynamicItem dynamicItem) {
        this.outer = adapter;
        this.item = dynamicItem;
    }

    public final void onClick(View v) {
        Navigator.navigate(this.outer.activity, this.item.reply.action, null);
    }
}
