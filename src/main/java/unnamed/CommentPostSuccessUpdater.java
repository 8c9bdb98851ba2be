/*
 * Posted by CommentPostTask after a comment is accepted. It hides the keyboard, empties and
 * unfocuses the input field and restores its border background. It then puts the returned comment
 * at the top of the list and refreshes the adapter.
 */
package unnamed;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopCommentListView;

final class CommentPostSuccessUpdater implements Runnable {
    private CommentPostTask task;
    private CommentPostResponse response;

    CommentPostSuccessUpdater(CommentPostTask t, CommentPostResponse r) {
        task = t;
        response = r;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getInputMethodManager(task.view).hideSoftInputFromWindow(WeShopCommentListView.getCommentEdit(task.view).getWindowToken(), 0);
        WeShopCommentListView.getCommentEdit(task.view).setText("");
        WeShopCommentListView.getCommentEdit(task.view).setBackgroundResource(R.drawable.bg_border_edittext);
        WeShopCommentListView.getCommentEdit(task.view).clearFocus();
        // Index 0 places the new comment ahead of all those already loaded.
        WeShopCommentListView.getComments(task.view).add(0, response.comment);
        WeShopCommentListView.getCommentAdapter(task.view).notifyDataSetChanged();
    }
}
