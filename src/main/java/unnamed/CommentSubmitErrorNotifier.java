/*
 * Posted by CommentSubmitTask when the detail page's comment post is rejected; shows the
 * response's status message in the detail page's message dialog.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopDetailPageView;

final class CommentSubmitErrorNotifier implements Runnable {
    private CommentSubmitTask task;
    private CommentPostResponse response;

    CommentSubmitErrorNotifier(CommentSubmitTask t, CommentPostResponse r) {
        task = t;
        response = r;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.showMessageDialog(task.owner.view, WeShopDetailPageView.getActivity(task.owner.view), response.status.message);
    }
}
