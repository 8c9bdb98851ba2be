package unnamed;

import org.peldevik.client2791147.view.WeiboDetailPageView;

public final class DetailRefreshCallback implements RefreshCallback {
    /** The view. */
    private WeiboDetailPageView view;
    
    /**
     * Instantiates a new detail refresh callback.
     * 
     * @param weiboDetailPageView the weibo detail page view
     */
    public DetailRefreshCallback(WeiboDetailPageView weiboDetailPageView) {
        this.view = weiboDetailPageView;
    }
    
    @Override
    public final void onRefresh() {
        // Passes whatever detail result the view last stored; before the first load completes that
        // is the view's initial value.
        WeiboDetailPageView.getActivity(this.view).showHtmlInfo(WeiboDetailPageView.getDetailResult(this.view));
    }
}
