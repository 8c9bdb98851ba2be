/*
 * Starts loading the next page of a grid view when scrolling reaches its last item, while more
 * pages remain and no load is running.
 */
package unnamed;

import android.widget.AbsListView;

import org.peldevik.client2791147.view.CListGridView;

public final class GridScrollListener implements android.widget.AbsListView.OnScrollListener {
	private CListGridView listView;

	public GridScrollListener(CListGridView paramCListGridView) {
		this.listView = paramCListGridView;
	}
	public final void onScroll(AbsListView paramAbsListView, int index, int count, int totalCount) {
		// Nothing happens when every item already fits on screen.
		if (count < totalCount) {
			// First index 10 with 8 visible of 18 total reaches the end, since 10 + 8 = 18.
			boolean loadMore = index + count == totalCount;
			if (loadMore) {
				// lastPosition stops repeated onScroll calls at the same first index from starting
				// a second load.
				if (index == CListGridView.getLastPosition(this.listView)) {
					return;
				}
				CListGridView.setLastPosition(this.listView, index);
				
				if (CListGridView.getCurrentPage(this.listView) >= CListGridView.getPageCount(this.listView)
						|| CListGridView.isLoading(this.listView) == true) {
					return;
				}
				CListGridView.setLoading(this.listView, false);
				CListGridView.prepareLoad(this.listView);
				CListGridView.getProgressDialog(this.listView).show();
				new Thread(CListGridView.getLoadTask(this.listView)).start();
			}
		}
	}
	public final void onScrollStateChanged(AbsListView paramAbsListView, int state) {
		// 0为停止滚动，1拖动，2为fling
	}
}
