/*
 * Navigates to a list item's action when its row is tapped. It picks the first action marked
 * isDefault, or the first action if none is marked. Nothing happens when the item's actions are
 * null or empty.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private FeedAdapter adapter;

    private ChannelInfo item;

    ItemClickListener(FeedAdapter adapter, ChannelInfo weiboPostItem) {
        this.adapter = adapter;
        item = weiboPostItem;
    }

    @Override
    public final void onClick(View view) {
        ActionItem actionItem;
        if (item.actions != null && item.actions.size() > 0) {
            ActionItem firstAction = item.actions.get(0);
            int index = 0;
            // prefer the first action flagged as default, else the first one
            while (true) {
                if (index >= item.actions.size()) {
                    actionItem = firstAction;
                    break;
                } else if (item.actions.get(index).isDefault) {
                    actionItem = item.actions.get(index);
                    break;
                } else {
                    index++;
                }
            }
            // For example, actions A, B (default), C pick B, and because there are three, an
            // InnerItem wrapping the item is passed; the method returns before the single-action
            // case.
            if (item.actions.size() > 1) {
                InnerItem innerItem = new InnerItem(true, null, item);
                Navigator.navigate(adapter.context, actionItem, innerItem);
                return;
            }
            // With exactly one action it navigates with no InnerItem. The null check covers a list
            // whose only element is null.
            if (item.actions.size() == 1 && actionItem != null) {
                Navigator.navigate(adapter.context, actionItem, (InnerItem) null);
            }
        }
    }
}
