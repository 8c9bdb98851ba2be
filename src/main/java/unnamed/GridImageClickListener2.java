/*
 * Tap handler for a grid feed item that opens one of the item's actions.
 */
package unnamed;

import android.view.View;

final class GridImageClickListener2 implements android.view.View.OnClickListener {
	private GridImageAdapter2 adapter;
	private FeedItem item;

	GridImageClickListener2(GridImageAdapter2 gridImageAdapter,FeedItem feeditem) {
		adapter = gridImageAdapter;
		item = feeditem;
	}

	public final void onClick(View view) {
		ActionItem actionitem = null;
		if (item.actions == null || item.actions.size() <= 0) {
			return;
		}
		// Example: actions A, B (default), C open B, while A, B, C with none marked open A. No
		// actions means no navigation.
		actionitem = item.actions.get(0);
		// prefer the action marked as default, else the first one
		for (int k = 0; k < item.actions.size(); k++) {
			if (!item.actions.get(k).isDefault)
				continue;
			actionitem = item.actions.get(k);
			break;
		}

		if (actionitem != null)
			Navigator.navigate(adapter.activity, actionitem, null);
	}
}
