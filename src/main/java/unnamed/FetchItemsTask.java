/*
 * Fetches the gallery state off the UI thread and, when the status reports success, posts
 * ApplyFetchedRunnable to the list view's handler; a failed status posts nothing and exceptions
 * are only logged.
 */
package unnamed;

import org.peldevik.client2791147.view.CListView;

final class FetchItemsTask implements Runnable {
	FetchItemsTask(ItemActionResultListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			// 获取数据
			GalleryState galleryState = ApiClient.fetchGalleryState(CListView.getActivity(parent.listView));
			// 成功时更新显示
			if (galleryState.status.success) {
				parent.listView.handler.post(new ApplyFetchedRunnable(
						this, galleryState));
			}
		} catch (Exception e) {
			// 网络通信或数据解析时发生错误
			e.printStackTrace();
		}
	}

	final ItemActionResultListener parent;
}
