/*
 * Posted by CommentListLoadMoreTask when a page fetch throws; shows the exception's message, which
 * may be null, in the comment list view's message dialog.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopCommentListView;

final class LoadMoreExceptionNotifier implements Runnable {
    private CommentListLoadMoreTask task;
    private Exception exception;

    LoadMoreExceptionNotifier(CommentListLoadMoreTask t, Exception e) {
        task = t;
        exception = e;
    }

    @Override
    public final void run() {
        WeShopCommentListView.showMessageDialog(task.view, WeShopCommentListView.getActivity(task.view), exception.getMessage());
    }
}
