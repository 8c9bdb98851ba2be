/*
 * Click handler of the ">>" button: it shows a menu of all the item's actions through
 * Navigator.showMenu.
 */
package unnamed;

import android.view.View;

final class ShowActionsListener implements View.OnClickListener {

	private ListItemAdapter adapter;
	private ForumItem item;

	ShowActionsListener(ListItemAdapter holder,
			ForumItem value) {
		this.adapter = holder;
		this.item = value;
	}

	@Override
	public final void onClick(View v) {
		// 显示菜单
		Navigator.showMenu(adapter.activity,item.actions, null);
	}
}
