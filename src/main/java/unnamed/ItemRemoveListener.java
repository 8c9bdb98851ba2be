/*
 * Runs a row's sub-action and, for type 402 or for mode 1 with type 4, also removes the row. The
 * item leaves the list view's items, and a new CListAdapter with the same style and items is set.
 * Navigation always happens first, whatever the type.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListView;

final class ItemRemoveListener implements View.OnClickListener {
    private CListAdapter holder;
    private FeedItem item;
    private ActionItem subItem;

    ItemRemoveListener(CListAdapter cListAdapter, ActionItem actionItem, FeedItem feedItem) {
        this.holder = cListAdapter;
        this.subItem = actionItem;
        this.item = feedItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View arg0) {
        Navigator.navigate(this.holder.activity, this.subItem, null);
        if (this.subItem.type == 402 || (this.subItem.mode == 1 && this.subItem.type == 4)) {
            CListView.getItems(this.holder.currentlv).remove(this.item);
            CListView.getListView(this.holder.currentlv).setAdapter(new CListAdapter(this.holder.currentlv, this.holder.activity, CListView.getListStyle(this.holder.currentlv), CListView.getItems(this.holder.currentlv)));
        }
    }
}
