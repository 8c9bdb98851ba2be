/*
 * Refresh callback that passes the page view's stored detail response to the activity's
 * showHtmlInfo; DetailInfoRenderer invokes it at the end of each run.
 */
package unnamed;

import org.peldevik.client2791147.view.CommodityDetailPageView;

public final class DetailPageCallback implements RefreshCallback {
	
	
    private CommodityDetailPageView view;
    
    public DetailPageCallback(CommodityDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh() {
    	CommodityDetailPageView.getActivity(this.view).showHtmlInfo(CommodityDetailPageView.getResponse(this.view));
    }
}
