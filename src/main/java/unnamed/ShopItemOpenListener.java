/*
 * On click, hands all of a row's actions to Navigator.openActions with the adapter's activity,
 * rather than choosing one action itself.
 */
package unnamed;

import android.view.View;

final class ShopItemOpenListener implements View.OnClickListener {
    private CListAdapter holder;
    private FeedItem item;

    ShopItemOpenListener(CListAdapter cListAdapter, FeedItem feedItem) {
        this.holder = cListAdapter;
        this.item = feedItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Navigator.openActions(this.holder.activity, this.item.actions, null);
    }
}
