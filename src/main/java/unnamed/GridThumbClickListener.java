/*
 * Tap handler for a grid thumbnail that reloads the grid for the thumbnail's target.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListGridView;

final class GridThumbClickListener implements android.view.View.OnClickListener {
	private GridThumbAdapter adapter;
	private ForumItem thumb;

	GridThumbClickListener(GridThumbAdapter gridThumbAdapter,ForumItem forumitem) {
		adapter = gridThumbAdapter;
		thumb = forumitem;
	}

	/**
	 * Page, target id and reset flag are set before the thread starts, so the fetch uses them. The
	 * view's existing progress dialog is reused.
	 */
	public final void onClick(View view) {
		CListGridView.setPage(adapter.gridView,1);
		CListGridView.getRequest(adapter.gridView).targetId = thumb.targetId;
		CListGridView.setReset(adapter.gridView,true);
		CListGridView.getProgressDialog(adapter.gridView).show();
		(new Thread(CListGridView.getLoader(adapter.gridView))).start();
	}
}
