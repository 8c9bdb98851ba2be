/*
 * Posted by CommentPostTask when the server rejects a new comment; shows the response's status
 * message in the comment list view's message dialog.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopCommentListView;

final class CommentPostErrorNotifier implements Runnable {
    private CommentPostTask task;
    private CommentPostResponse response;

    CommentPostErrorNotifier(CommentPostTask t, CommentPostResponse r) {
        task = t;
        response = r;
    }

    @Override
    public final void run() {
        WeShopCommentListView.showMessageDialog(task.view, WeShopCommentListView.getActivity(task.view), response.status.message);
    }
}
