/*
 * Opens a friend's home page from the dynamic list. It builds an action of type 200009 with the
 * item's user uid in its params and navigates from the adapter's activity.
 */
package unnamed;

import android.view.View;

final class FriendHomeClickListener implements View.OnClickListener {
    private DynamicListAdapter outer;
    private DynamicItem item;

    FriendHomeClickListener(DynamicListAdapter adapter, DynamicItem dynamicItem) {
        this.outer = adapter;
        this.item = dynamicItem;
    }

    public final void onClick(View v) {
        // A new ActionItem is built on each click, so the item's own data is never changed.
        ActionItem action = new ActionItem();
        action.type = 200009;
        action.params = "&hpUid=" + this.item.user.uid;
        Navigator.navigate(this.outer.activity, action, null);
    }
}
