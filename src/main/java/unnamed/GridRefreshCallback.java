/*
 * On refresh, asks the grid view's adapter to load the grid view's current page, read again at
 * each call.
 */
package unnamed;

import org.peldevik.client2791147.view.CListGridView;

public final class GridRefreshCallback implements RefreshCallback {
	private CListGridView listView;

	public GridRefreshCallback(CListGridView listView) {
		this.listView = listView;
	}
	@Override
	public final void onRefresh() {
		CListGridView.getGridAdapter(this.listView).loadPage(CListGridView.getCurrentPage(this.listView));
	}
}
