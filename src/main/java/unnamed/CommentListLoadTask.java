/*
 * Toggles the comment list's self-only filter and reloads page one under the new filter. run
 * fetches 20 comments from either the view's base URL or that URL with "&self=1" appended,
 * choosing by the current flag. It writes the new URL and the flipped flag onto the view before
 * looking at the result. A reported success updates the paging state and hands the comments to the
 * view's handler, and a reported failure restores the earlier URL and flag. All UI changes go
 * through runnables posted to that handler.
 */
package unnamed;

import android.widget.Toast;

import java.util.ArrayList;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopCommentListView;

public final class CommentListLoadTask implements Runnable {
    final WeShopCommentListView view;

    public CommentListLoadTask(WeShopCommentListView commentListView) {
        this.view = commentListView;
    }

    @Override
    public final void run() {
        try {
            CommentInfo commentInfo;
            // The URL is saved first so that the empty and failure paths can put it back after it
            // is overwritten below.
            String previousUrl = WeShopCommentListView.getActionItem(view).url;
            if (WeShopCommentListView.isSelfOnly(view)) {
                String url = WeShopCommentListView.getBaseUrl(view);
                commentInfo = ApiClient.fetchComments(WeShopCommentListView.getActivity(view),
                        url, 1, 20);
                WeShopCommentListView.getActionItem(view).url = url;
                WeShopCommentListView.setSelfOnly(view, false);
            } else {
                // Example: a base URL of list?id=5 becomes list?id=5&self=1.
                String url = WeShopCommentListView.getBaseUrl(view) + "&self=1";
                commentInfo = ApiClient.fetchComments(WeShopCommentListView.getActivity(view),
                        url, 1, 20);
                WeShopCommentListView.getActionItem(view).url = url;
                WeShopCommentListView.setSelfOnly(view, true);
            }
            if (commentInfo.status.success) {
                WeShopCommentListView.setCurrentPage(view, commentInfo.paging.currentPage);
                WeShopCommentListView.setPageCount(view, commentInfo.paging.pageCount);
                // Page 1 of 1 sets the last-page flag, and page 1 of 4 clears it.
                if (WeShopCommentListView.getCurrentPage(view) == WeShopCommentListView.getPageCount(view)) {
                    WeShopCommentListView.getPagingState(view).isLastPage = true;
                } else {
                    WeShopCommentListView.getPagingState(view).isLastPage = false;
                }
                // The old comments are replaced only when the fetch returned some. With none, the
                // old list stays, the URL and flag revert to the previous filter, and a toast
                // shows.
                if (commentInfo.comments.size() > 0) {
                    final ArrayList<Comment> fetched = commentInfo.comments;
                    // The list is refilled on the UI thread. The UI update runs only when an
                    // adapter exists. The progress dialog is dismissed only by that update.
                    WeShopCommentListView.getHandler(view).post(new Runnable() {
                        public void run() {
                            // The view's existing list object is cleared and refilled rather than
                            // replaced, so other references to that list see the new comments.
                            WeShopCommentListView.getComments(view).clear();
                            for (Comment comment : fetched) {
                                WeShopCommentListView.getComments(view).add(comment);
                            }
                            if (WeShopCommentListView.getCommentAdapter(view) != null) {
                                new CommentListLoadSuccessUpdater(CommentListLoadTask.this).run();
                            }
                        }
                    });
                } else {
                    WeShopCommentListView.getActionItem(view).url = previousUrl;
                    // The flag now holds the new filter's value, so negating it undoes the toggle
                    // above.
                    WeShopCommentListView.setSelfOnly(view, !WeShopCommentListView.isSelfOnly(view));
                    // the toast goes to the UI thread, where the progress dialog closes too
                    WeShopCommentListView.getHandler(view).post(new Runnable() {
                        public void run() {
                            WeShopCommentListView.getProgressDialog(view).dismiss();
                            Toast.makeText(WeShopCommentListView.getActivity(view),
                                    WeShopCommentListView.getActivity(view).getResources().getString(R.string.shoperror7),
                                    0).show();
                        }
                    });
                }
            } else {
                // A failed fetch reverts the URL and flag the same way as an empty one, but it
                // closes the dialog through CommentListLoadFailureUpdater and shows no toast.
                WeShopCommentListView.getActionItem(view).url = previousUrl;
                WeShopCommentListView.setSelfOnly(view, !WeShopCommentListView.isSelfOnly(view));
                WeShopCommentListView.getHandler(view).post(new CommentListLoadFailureUpdater(this));
            }
        } catch (Exception e) {
            // An exception thrown by the fetch itself leaves the URL and flag as they were,
            // because both are written only after the fetch returns.
            e.printStackTrace();
            WeShopCommentListView.getHandler(view).post(new CommentListLoadFailureUpdater(this));
        }
    }
}
