/*
 * Show callback that asks the page view to display its content, passing the page's own activity.
 */
package unnamed;

import org.peldevik.client2791147.view.CommodityDetailPageView;

public final class DetailLoadCallback implements ShowCallback {
	
    private CommodityDetailPageView view;

    public DetailLoadCallback(CommodityDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void invoke() {
        CommodityDetailPageView.showContent(this.view, CommodityDetailPageView.getActivity(this.view));
    }
}
