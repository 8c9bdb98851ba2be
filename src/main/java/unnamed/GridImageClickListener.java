/*
 * Tapping a grid cell sets load type 1 on the grid view, sets its request's catalogId to the
 * item's id, marks it refreshing, shows its progress dialog and runs its load task on a new
 * thread. The request is set before the thread starts, so the task reads the new catalog.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListGridImgTxtView;

final class GridImageClickListener implements android.view.View.OnClickListener {
	private GridImageAdapter adapter;
	private ForumItem item;

	GridImageClickListener(GridImageAdapter adapter, ForumItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	public final void onClick(View v) {
		CListGridImgTxtView.setLoadType(adapter.gridView, 1);
		CListGridImgTxtView.getRequest(adapter.gridView).catalogId = item.id;
		CListGridImgTxtView.setRefreshing(adapter.gridView, true);
		CListGridImgTxtView.getProgressDialog(adapter.gridView).show();
		Thread thread = new Thread(CListGridImgTxtView.getLoadTask(adapter.gridView));
		thread.start();
	}
}
