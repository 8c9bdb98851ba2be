/*
 * Runs a row's single action through Navigator and, in some cases, removes that row.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListView;

final class ExecuteActionListener implements View.OnClickListener {
	private ListItemAdapter adapter;
	private ForumItem item;

	ExecuteActionListener(ListItemAdapter holder,
			ForumItem value) {
		this.adapter = holder;
		this.item = value;
	}

	@Override
	public final void onClick(View v) {
		// 按钮操作
		Navigator.navigate(adapter.activity,item.actions.get(0), null);
		// 满足条件时从列表中移除该项
		if (item.actions.get(0).type == 402
				|| (item.level == 4 && item.actions.get(0).state == 1)) {
			// For action type 402, or a level 4 item whose first action has state 1, the item is
			// removed and a new adapter is built over the shortened list.
			CListView lv = adapter.listView;
			CListView.getItems(lv).remove(item);
			CListView.getListView(lv)
					.setAdapter(
							new ListItemAdapter(lv,
									adapter.activity, CListView.getImageOptions(lv),
									CListView.getItems(lv)));
		}
	}
}
