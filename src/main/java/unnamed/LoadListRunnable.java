/*
 * Loads the next page of one of the view's two lists. The view's list type picks the page counter:
 * 1 uses the first, 2 the second. The response is stored on the view. On success an
 * UpdateListRunnable is posted to merge the items. On a failed status a PostListResultRunnable is
 * posted to show the failure, and the progress dialog is dismissed here.
 */
package unnamed;

import org.peldevik.client2791147.view.WeiboDetailPageView;

public final class LoadListRunnable implements Runnable {
    /** The view. */
    final WeiboDetailPageView view;
    
    /**
     * Instantiates a new load list runnable.
     * 
     * @param weiboDetailPageView the weibo detail page view
     */
    public LoadListRunnable(WeiboDetailPageView weiboDetailPageView) {
        this.view = weiboDetailPageView;
    }
    
    @Override
    public final void run() {
        try {
            switch (WeiboDetailPageView.getListType(view)) {
                case 1:
                    WeiboDetailPageView.setListResult(view, ApiClient.fetchList (
                        WeiboDetailPageView.getActivity(view),
                        WeiboDetailPageView.getItemId(view),
                        WeiboDetailPageView.getFirstPage(view),
                        false));
                    break;
                case 2:
                    WeiboDetailPageView.setListResult(view, ApiClient.fetchList(
                        WeiboDetailPageView.getActivity(view),
                        WeiboDetailPageView.getItemId(view),
                        WeiboDetailPageView.getSecondPage(view),
                        false));
                    break;
                // Any other list type fetches nothing, so the status check below reads whatever
                // list result the view already holds.
                default:
                    break;
            }
            if (!WeiboDetailPageView.getListResult(view).status.success) {
            	PageResult result = WeiboDetailPageView.getListResult(view).status;
            	WeiboDetailPageView.getHandler(view).post(new PostListResultRunnable(this, result));
                WeiboDetailPageView.getProgressDialog(view).dismiss();
            } else {
                WeiboDetailPageView.getHandler(view).post(new UpdateListRunnable(this));
            }
        } catch (Exception exception) {
            // Any exception only dismisses the progress dialog; no message is shown to the user.
            exception.printStackTrace();
            WeiboDetailPageView.getProgressDialog(view).dismiss();
        }
    }
}
