package unnamed;

import android.view.View;
import android.widget.AbsListView;

import org.peldevik.client2791147.view.CListView;

/**
 * Loads CListView's next page when its last row scrolls into view. It is the list's
 * OnScrollListener and hands each scroll on to the ScrollCallback onScroll.
 */
public final class ListScrollListener implements ScrollCallback, AbsListView.OnScrollListener {

	public ListScrollListener(CListView holder) {
		this.listView = holder;
	}
	
	/**
	 * itemsOnScreen — 屏幕中可见的Item项数目
	 * 
	 * @param firstVisible
	 *            第一个可见项的索引
	 * @param itemsOnScreen
	 *            当前可见项数目
	 * @param totalItems
	 *            项目的总数
	 */
	@Override
	public final void onScroll(int firstVisible, int itemsOnScreen,
			int totalItems) {
		// 通过判断滑动的状态是否需要加载下一页数据
		if (itemsOnScreen < totalItems
				&& (firstVisible + itemsOnScreen) == totalItems
				&& firstVisible != CListView.getLastFirstVisible(listView)) {
			// Runs only when the last row is visible, the list overflows the screen, and the first
			// visible index has changed since the last trigger. So one scroll position starts at
			// most one load.
			CListView.setLastFirstVisible(listView, firstVisible);
			// 当前页未到总页数且未在加载时加载更多
			if (CListView.getCurrentPage(listView) < CListView.getPageCount(listView)
					&& CListView.isLoading(listView) == false) {
				// 将标志置为false，防止重复加载
				CListView.setLoadComplete(listView, false);
				CListView.nextPage(listView);
				CListView.getFooterView(listView).setVisibility(View.VISIBLE);
				// 开启线程获取数据
				new Thread(CListView.getPageLoadTask(listView)).start();
			}
		}
	}

	private CListView listView;

	@Override
	public final void onScroll(AbsListView view, int firstVisible, int itemsOnScreen, int totalItems) {
		onScroll(firstVisible, itemsOnScreen, totalItems);
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
