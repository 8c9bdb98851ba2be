/*
 * Runnable wrapper that calls WeShopCommentListView.reloadComments on the view it was built with,
 * so the reload can be posted or run as a task.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopCommentListView;

public final class CommentListReloadRunnable2 implements Runnable {
    private WeShopCommentListView view;

    public CommentListReloadRunnable2(WeShopCommentListView commentListView) {
        this.view = commentListView;
    }

    @Override
    public final void run() {
        WeShopCommentListView.reloadComments(view);
    }
}
