/*
 * When invoked, reloads the wrapped grid view's data; keeps no other state.
 */
package unnamed;

import org.peldevik.client2791147.view.CListGridView;

public final class GridRetryCallback implements ShowCallback {
	private CListGridView listView;

	public GridRetryCallback(CListGridView listView) {
		this.listView = listView;
	}
	@Override
	public final void invoke() {
		CListGridView.reloadData(this.listView);
	}
}
