/*
 * Fetches the next page of comments for the comment list view and appends it. run marks the view
 * as loading, picks one of two ApiClient fetches by the action item's type, and stores the
 * returned page on the view. On success it updates the paging state and appends the page. Failures
 * and exceptions are reported through runnables posted to the view's handler.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopCommentListView;

public final class CommentListLoadMoreTask implements Runnable {
    final WeShopCommentListView view;

    public CommentListLoadMoreTask(WeShopCommentListView commentListView) {
        this.view = commentListView;
    }

    @Override
    public final void run() {
        WeShopCommentListView.setLoading(view, true);
        try {
            // Type 222 uses fetchComments and any other type uses fetchCommentsFromPosition; both
            // pass the view's current page and a page size of 20.
            if (WeShopCommentListView.getActionItem(view).type == 222) {
                WeShopCommentListView.setCommentPage(view,
                        ApiClient.fetchComments(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActionItem(view).url,
                                WeShopCommentListView.getCurrentPage(view), 20));
            } else {
                WeShopCommentListView.setCommentPage(view,
                        ApiClient.fetchCommentsFromPosition(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActionItem(view).url,
                                WeShopCommentListView.getCurrentPage(view), 20));
            }
            if (!WeShopCommentListView.getCommentPage(view).status.success) {
                WeShopCommentListView.getHandler(view).post(new LoadMoreErrorNotifier(this));
            } else {
                WeShopCommentListView.setCurrentPage(view, WeShopCommentListView.getCommentPage(view).paging.currentPage);
                WeShopCommentListView.setPageCount(view, WeShopCommentListView.getCommentPage(view).paging.pageCount);
                // The last-page flag is set when the page number equals the page count: page 3 of
                // 3 sets it, and page 2 of 3 clears it.
                if (WeShopCommentListView.getCurrentPage(view) == WeShopCommentListView.getPageCount(view)) {
                    WeShopCommentListView.getPagingState(view).isLastPage = true;
                } else {
                    WeShopCommentListView.getPagingState(view).isLastPage = false;
                }
                WeShopCommentListView.appendPage(view);
            }
        } catch (Exception e) {
            WeShopCommentListView.setLoading(view, false);
            WeShopCommentListView.getHandler(view).post(new LoadMoreExceptionNotifier(this, e));
        }
    }
}
