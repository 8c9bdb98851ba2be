/*
 * Background loader for CListGridImgTxtView: marks the view as loading, fetches the current page
 * of the view's URL through ApiClient.fetchPage, and stores the result as the view's page data. A
 * successful result hands off to postPageUpdate. An unsuccessful one posts GridLoadSuccessRunnable
 * with the result and its message. An exception closes the progress dialog, clears the loading
 * flag and posts GridErrorRunnable.
 */
package unnamed;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.CListGridImgTxtView;

public final class GridLoadTask implements Runnable {
    final CListGridImgTxtView gridView;

    public GridLoadTask(CListGridImgTxtView cListGridImgTxtView) {
        this.gridView = cListGridImgTxtView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Set before the fetch so that GridScrollListener2 will not start a second load in the
        // meantime.
        CListGridImgTxtView.setLoading(this.gridView, true);
        try {
            BaseActivity baseActivity = CListGridImgTxtView.getActivity(this.gridView);
            String str = CListGridImgTxtView.getUrl(this.gridView);
            int b = CListGridImgTxtView.getCurrentPage(this.gridView);
            CListGridImgTxtView.setPageData(this.gridView, ApiClient.fetchPage(baseActivity, str, "", b, 0, CListGridImgTxtView.getExtraParam(this.gridView)));
            // The first-load flag is cleared whether or not the result succeeded.
            CListGridImgTxtView.setFirstLoad(this.gridView, false);
            if (CListGridImgTxtView.getPageData(this.gridView).result.success) {
                CListGridImgTxtView.postPageUpdate(this.gridView);
            } else {
                CListGridImgTxtView.getHandler(this.gridView).post(new GridLoadSuccessRunnable(this, CListGridImgTxtView.getPageData(this.gridView).result, CListGridImgTxtView.getPageData(this.gridView).result.message));
            }
        } catch (Exception e) {
            // Only the exception path resets loading here; after a merge, GridDataUpdater clears
            // it.
            CListGridImgTxtView.getProgressDialog(this.gridView).dismiss();
            CListGridImgTxtView.setLoading(this.gridView, false);
            CListGridImgTxtView.getHandler(this.gridView).post(new GridErrorRunnable(this, e));
        }
    }
}
