/*
 * Fetches the detail page for the view's item, guarded by the view's loading flag so that a run
 * started while another is loading does nothing. The response is stored on the view. A failed
 * result is posted to the view's handler as a PostResultRunnable. An exception is posted as an
 * ErrorDialogRunnable4, whose retry button starts the view's load task again on a new thread.
 */
package unnamed;

import org.peldevik.client2791147.view.WeiboDetailPageView;

public final class LoadHtmlRunnable implements Runnable {
    /** The view. */
    final WeiboDetailPageView view;
    
    /**
     * Instantiates a new load html runnable.
     * 
     * @param weiboDetailPageView the weibo detail page view
     */
    public LoadHtmlRunnable(WeiboDetailPageView weiboDetailPageView) {
        this.view = weiboDetailPageView;
    }
    
    @Override
    public final void run() {
        // Skips the whole request while a load is already under way.
        if (!WeiboDetailPageView.isLoading(view)) {
            WeiboDetailPageView.setLoading(view, true);
            ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
            try {
                WeiboDetailPageView.setDetailResult(view, ApiClient.requestDetail (
                    WeiboDetailPageView.getActivity(view),
                    WeiboDetailPageView.getWeiboItem(view).id,
                    WeiboDetailPageView.getWeiboItem(view).type,
                    "",
                    WeiboDetailPageView.getWeiboItem(view).userId,
                    1, 0, "", "", 200,
                    WeiboDetailPageView.getWeiboItem(view), true));
                ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
                if (!WeiboDetailPageView.getDetailResult(view).result.success) {
                	PageResult result = WeiboDetailPageView.getDetailResult(view).result;
                	// Showing the failure is handed to the handler rather than done here, because
                	// retries run this on a separate thread.
                	WeiboDetailPageView.getHandler(view).post(new PostResultRunnable(this, result));
                } else {
                    WeiboDetailPageView.showContent(view, WeiboDetailPageView.getActivity(view),
                        WeiboDetailPageView.getDetailResult(view).data.content);
                    WeiboDetailPageView.setLoading(view, false);
                    WeiboDetailPageView.getProgressDialog(view).dismiss();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                // The loading flag is cleared before the error dialog is posted, so a retry from
                // that dialog passes the guard above.
                WeiboDetailPageView.setLoading(view, false);
                WeiboDetailPageView.getProgressDialog(view).dismiss();
                WeiboDetailPageView.getHandler(view).post(new ErrorDialogRunnable4(this, exception));
            }
        }
    }
}
