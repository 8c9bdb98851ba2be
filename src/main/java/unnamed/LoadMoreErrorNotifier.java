/*
 * Posted by CommentListLoadMoreTask when a page fetch reports failure; shows the status message of
 * the page stored on the view in its message dialog.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopCommentListView;

final class LoadMoreErrorNotifier implements Runnable {
    private CommentListLoadMoreTask task;

    LoadMoreErrorNotifier(CommentListLoadMoreTask t) {
        task = t;
    }

    @Override
    public final void run() {
        WeShopCommentListView.showMessageDialog(task.view, WeShopCommentListView.getActivity(task.view), WeShopCommentListView.getCommentPage(task.view).status.message);
    }
}
