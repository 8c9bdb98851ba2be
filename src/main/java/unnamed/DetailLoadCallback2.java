package unnamed;

import org.peldevik.client2791147.view.WeiboDetailPageView;

public final class DetailLoadCallback2 implements ShowCallback {
    /** The view. */
    private WeiboDetailPageView view;
    
    /**
     * Instantiates a new detail load callback2.
     * 
     * @param weiboDetailPageView the weibo detail page view
     */
    public DetailLoadCallback2(WeiboDetailPageView weiboDetailPageView) {
        this.view = weiboDetailPageView;
    }
    
    @Override
    public final void invoke() {
        // Shows the detail in the view's own activity, so the callback needs only the view
        // reference it was built with.
        WeiboDetailPageView.showDetail(this.view, WeiboDetailPageView.getActivity(this.view));
    }
}
