/*
 * Activity-result hook for a list whose action has type 261: on request code 60234 it empties the
 * adapter's items, redraws the empty list and refetches through FetchItemsTask on a new thread.
 */
package unnamed;

import android.content.Intent;

import org.peldevik.client2791147.view.CListView;

public final class ItemActionResultListener implements ActivityResultListener {
	public ItemActionResultListener(CListView holder, ActionItem value) {
		this.listView = holder;
		this.action = value;
	}

	/**
	 * 更新数据，当满足相应判断条件时更新列表数据
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234
				&& action.type == 261) {
			CListView.getAdapter(listView).items.clear();
			CListView.getAdapter(listView).notifyDataSetChanged();
			new Thread(new FetchItemsTask(this)).start();
		}
	}

	final CListView listView;
	private ActionItem action;
}
