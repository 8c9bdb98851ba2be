/*
 * Click handler that runs one action of a feed row: the first action flagged selected, or the
 * first action when none is flagged; a missing or empty action list does nothing.
 */
package unnamed;

import android.view.View;

/**
 * View.OnClickListener 打开选定的操作项目
 */
final class OpenSelectedItemListener implements View.OnClickListener {
	OpenSelectedItemListener(CListAdapter holder,
			FeedItem group) {
		this.owner = holder;
		this.group = group;
	}

	@Override
	public final void onClick(View v) {
		ActionItem selectedAction = null;
		if (group.actions != null && group.actions.size() > 0) {
			selectedAction = group.actions.get(0);
			// 查找是否有选中的item，有就取代第一个
			for (int j = 0; j < group.actions.size(); j++) {
				if (group.actions.get(j).selected) {
					selectedAction = group.actions.get(j);
					break;
				}
			}
		} else {
			return;
		}
		if (selectedAction != null)
			Navigator.navigate(owner.activity, selectedAction, null);
	}

	private CListAdapter owner;
	private FeedItem group;
}
