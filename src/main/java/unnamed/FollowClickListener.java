/*
 * Toggles follow state for a list row. The first action's type picks the request: 263 starts
 * FollowRequestTask and 264 starts UnfollowRequestTask, each on its own thread. The success
 * runnables then flip the type, so the next click does the opposite. Other types do nothing.
 */
package unnamed;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {
    final CListAdapter holder;
    final FeedItem item;
    final IconItemHolder viewHolder;

    FollowClickListener(CListAdapter cListAdapter, FeedItem feedItem, IconItemHolder iconItemHolder) {
        this.holder = cListAdapter;
        this.item = feedItem;
        this.viewHolder = iconItemHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.item.actions.get(0).type == 263) {
            new Thread(new FollowRequestTask(this)).start();
        } else if (this.item.actions.get(0).type == 264) {
            new Thread(new UnfollowRequestTask(this)).start();
        }
    }
}
