/*
 * Refresh hook that asks the list view's activity to show list info for the view's current state.
 */
package unnamed;

import org.peldevik.client2791147.view.CListView;

public final class ListRefreshCallback implements RefreshCallback {
	public ListRefreshCallback(CListView holder) {
		this.listView = holder;
	}

	@Override
	public final void onRefresh() {
		CListView.getActivity(listView).showListInfo(CListView.getViewState(listView));
	}

	private CListView listView;
}
