/*
 * Handles a tap on a feed row by navigating to the row's first action flagged as a label, or to
 * its first action if none is flagged.
 */
package unnamed;

import android.view.View;

final class FeedItemClickListener implements android.view.View.OnClickListener {
	private FeedListAdapter adapter;
	private FeedItem item;

	FeedItemClickListener(FeedListAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	public final void onClick(View v) {
		// A null or empty action list makes the tap do nothing.
		if (item.actions == null || item.actions.size() <= 0)
			return;
		
		ActionItem item = this.item.actions.get(0);
		
		for (int i = 0; i < this.item.actions.size(); i++) {
			if (this.item.actions.get(i).isLabel) {
				item = this.item.actions.get(i);
				break;
			}
		}
		if (item != null)
			Navigator.navigate(adapter.activity, item, null);
	}
}
