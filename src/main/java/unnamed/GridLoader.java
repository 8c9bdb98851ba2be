/*
 * Fetches one page for the grid view off the UI thread and routes the outcome. Success goes to the
 * view's onLoadSuccess, a failed result posts LoadedPageUpdater, and a thrown exception posts
 * ErrorDialogTask2.
 */
package unnamed;

import org.peldevik.client2791147.view.CListGridView;

public final class GridLoader implements Runnable {
	final CListGridView gridView;

	public GridLoader(CListGridView gridView) {
		this.gridView = gridView;
	}

	public final void run() {
		// Raised before the fetch. This method clears it again only on the two failure paths.
		CListGridView.setLoading(gridView, true);
		try {
			CListGridView.setPageData(gridView, ApiClient.fetchPage(CListGridView.getActivity(gridView),
					CListGridView.getRequest(gridView), "", CListGridView.getCurrentPage(gridView), 0,
					CListGridView.getLoadOption(gridView)));
			CListGridView.setFirstLoad(gridView, false);
			if (!CListGridView.getPageData(gridView).result.success) {
				CListGridView.setLoading(gridView, false);
				CListGridView.getHandler(gridView).post(
						new LoadedPageUpdater(this, CListGridView.getPageData(gridView).result,CListGridView.getPageData(gridView).result.message));
			} else
				CListGridView.onLoadSuccess(gridView);
		} catch (Exception exception) {
			// The dialog and loading flag are reset before posting, so a retry starts from a clear
			// state.
			CListGridView.getProgressDialog(gridView).dismiss();
			CListGridView.setLoading(gridView, false);
			CListGridView.getHandler(gridView).post(
					new ErrorDialogTask2(this, exception));
		}
	}
}
