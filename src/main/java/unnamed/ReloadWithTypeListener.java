/*
 * Reloads the list for the clicked row: page 1, query type from the item, load-complete set,
 * loading shown, then the page-load task on a new thread.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListView;

final class ReloadWithTypeListener implements View.OnClickListener {
	private ListItemAdapter adapter;
	private ForumItem item;

	ReloadWithTypeListener(ListItemAdapter holder,
			ForumItem value) {
		this.adapter = holder;
		this.item = value;
	}

	@Override
	public final void onClick(View v) {
		CListView lv = adapter.listView;
		// 当前页置1
		CListView.setCurrentPage(lv, 1);
		// 设置参数
		CListView.getQuery(lv).type = (this.item.type);
		CListView.setLoadComplete(lv, true);
		CListView.showLoading(lv);
		// 开启线程获取数据
		new Thread(CListView.getPageLoadTask(lv)).start();
	}
}
