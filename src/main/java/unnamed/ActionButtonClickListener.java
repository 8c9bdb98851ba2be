/*
 * Opens the full action list of one feed row when its action button is pressed, using the owning
 * adapter's activity.
 */
package unnamed;

import android.view.View;

final class ActionButtonClickListener implements android.view.View.OnClickListener {
	private FeedListAdapter adapter;
	private FeedItem item;

	ActionButtonClickListener(FeedListAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	public final void onClick(View v) {
		Navigator.openActions(adapter.activity, item.actions, null);
	}
}
