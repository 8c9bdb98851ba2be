/*
 * Posted by CommentListLoadTask when a filter reload fails or throws; it only dismisses the list's
 * progress dialog and leaves the comments unchanged.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopCommentListView;

final class CommentListLoadFailureUpdater implements Runnable {
    private CommentListLoadTask task;

    CommentListLoadFailureUpdater(CommentListLoadTask t) {
        task = t;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(task.view).dismiss();
    }
}
