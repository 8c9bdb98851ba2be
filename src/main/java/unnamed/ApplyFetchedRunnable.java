/*
 * Runs on the list view's handler after FetchItemsTask gets a successful gallery state. It empties
 * the list's category items and items, applies the fetched result and redraws the list.
 */
package unnamed;

import org.peldevik.client2791147.view.CListView;

final class ApplyFetchedRunnable implements Runnable {
	ApplyFetchedRunnable(FetchItemsTask task, GalleryState response) {
		this.task = task;
		this.result = response;
	}

	@Override
	public final void run() {
		// 清空容器，准备重新加载
		CListView.getCategoryItems(task.parent.listView).clear();
		CListView.getItems(task.parent.listView).clear();
		CListView.applyResult(task.parent.listView, result);
		// 更新列表数据
		CListView.refreshList(task.parent.listView);
	}

	private FetchItemsTask task;
	private GalleryState result;
}
