/*
 * Runs one action from a feed row's button, then for certain action kinds drops that row from the
 * list view's items and binds a fresh adapter over the list.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListFullView;

final class ActionItemClickListener implements android.view.View.OnClickListener {
	private ActionItem action;
	private FeedListAdapter adapter;
	private FeedItem item;

	ActionItemClickListener(FeedListAdapter adapter, ActionItem action, FeedItem item) {
		this.adapter = adapter;
		this.action = action;
		this.item = item;
	}
	public final void onClick(View v) {
		Navigator.navigate(adapter.activity, action, null);
		// Only type 402, or type 4 in mode 1, removes the row; navigation always runs first.
		if (action.type == 402 || (action.mode == 1
				&& action.type == 4)) {
			// 需要刷新列表
			CListFullView.getItems(adapter.listView).remove(item);
			CListFullView.getListView(adapter.listView).setAdapter(new FeedListAdapter(adapter.listView, adapter.activity, 
    				CListFullView.getImageOptions(adapter.listView), CListFullView.getItems(adapter.listView)));
		}
	}
}
