/*
 * Show hook that reloads the list view's data using the list view's own activity.
 */
package unnamed;

import org.peldevik.client2791147.view.CListView;

public final class ListReloadCallback implements ShowCallback {
	public ListReloadCallback(CListView holder) {
		this.listView = holder;
	}

	@Override
	public final void invoke() {
		CListView.loadData(listView, CListView.getActivity(listView));
	}

	private CListView listView;
}
