/*
 * Fetches the product detail and routes the outcome back to the page view. A loading flag in the
 * view keeps a second run from fetching while one is in progress. The response is stored in the
 * view; a failure result is posted to the handler for DetailPostResultTask, a success builds the
 * UI and closes the progress dialog, and an exception clears the flag and posts DetailErrorDialog.
 */
package unnamed;

import org.peldevik.client2791147.view.CommodityDetailPageView;

public final class DetailHtmlLoader implements Runnable {
	
	final CommodityDetailPageView view;

    public DetailHtmlLoader(CommodityDetailPageView view) {
        this.view = view;
    }

	@Override
    public final void run() {
		// A run started while the flag is set returns at once; the flag is cleared below only when
		// an exception is caught.
		if (CommodityDetailPageView.isLoading(this.view)) return;
		CommodityDetailPageView.setLoading(this.view, true);

		ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
		try {
			CommodityDetailPageView.setResponse(this.view, ApiClient.requestDetail(
                    CommodityDetailPageView.getActivity(this.view),
                    CommodityDetailPageView.getCommodity(this.view).url,
                    CommodityDetailPageView.getCommodity(this.view).id,
                    "",
                    CommodityDetailPageView.getCommodity(this.view).extraParam,
                    1,
                    0,
                    "",
                    "",
                    200,
                    CommodityDetailPageView.getCommodity(this.view),
                    true));
			ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
			if (CommodityDetailPageView.getResponse(this.view).result.success == false) {
				PageResult p = CommodityDetailPageView.getResponse(this.view).result;
				// Returning here leaves the progress dialog open; only the success and exception
				// paths dismiss it.
				CommodityDetailPageView.getHandler(this.view).post(
                		new DetailPostResultTask(this, p));
				return;
            } else {  
            	this.view.setUI(
                        CommodityDetailPageView.getActivity(this.view),
                        CommodityDetailPageView.getResponse(this.view).data.uiData);
            	
            	CommodityDetailPageView.getProgressDialog(this.view).dismiss();
            }
		} catch (Exception e) {
			// Clearing the flag before posting the dialog lets its retry button start a fresh
			// load.
			CommodityDetailPageView.setLoading(this.view, false);
			CommodityDetailPageView.getProgressDialog(this.view).dismiss();
			CommodityDetailPageView.getHandler(this.view).post(
            		new DetailErrorDialog(this, e));
		}
	}
}
