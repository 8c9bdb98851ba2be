/*
 * Opens a shop grid cell's item on click by navigating, with the adapter's activity, to the first
 * action marked selected, or to the first action when none is. Items with null or empty actions
 * ignore the click. For example, actions a, b (selected) and c open b.
 */
package unnamed;

import android.view.View;

final class ItemOpenListener2 implements View.OnClickListener {
    private GridAdapter adapter;
    private FeedItem item;

    ItemOpenListener2(GridAdapter gridAdapter, FeedItem feedItem) {
        this.adapter = gridAdapter;
        this.item = feedItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.item.actions != null && this.item.actions.size() > 0) {
            // Prefer the selected action, falling back to the first one
            ActionItem actionItem = this.item.actions.get(0);
            // The scan stops at the first selected action, so any later selected actions are
            // ignored.
            int i = 0;
            while (true) {
                if (i >= this.item.actions.size()) {
                    break;
                } else if (this.item.actions.get(i).selected) {
                    actionItem = this.item.actions.get(i);
                    break;
                } else {
                    i++;
                }
            }
            if (actionItem != null) {
                Navigator.navigate(this.adapter.activity, actionItem, null);
            }
        }
    }
}
