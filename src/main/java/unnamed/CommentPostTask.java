/*
 * Posts the text typed in the comment list view as a new comment. run reads two numeric ids from
 * the list URL and clears the reply ids unless the reply key still appears in the text. It then
 * calls ApiClient.postComment and posts a success or error runnable to the view's handler.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopCommentListView;

public final class CommentPostTask implements Runnable {
    final WeShopCommentListView view;

    public CommentPostTask(WeShopCommentListView commentListView) {
        this.view = commentListView;
    }

    @Override
    public final void run() {
        try {
            // the ids are read from the second and third query parameters of the list url
            String[] params = WeShopCommentListView.getActionItem(view).url.split("&");
            // Example: for list?a=1&b=42&c=7 the split gives b=42 and c=7, so 42 and 7 are parsed.
            // A missing or non-numeric value throws, and the catch below only prints it, so no
            // dialog is shown.
            long shopId = Long.parseLong(params[1].split("=")[1]);
            long itemId = Long.parseLong(params[2].split("=")[1]);
            if (WeShopCommentListView.getReplyKey(view) == null
                    || WeShopCommentListView.getCommentEdit(view).getText().toString().indexOf(WeShopCommentListView.getReplyKey(view)) == -1) {
                WeShopCommentListView.setReplyToId(view, 0L);
                WeShopCommentListView.setReplyToUserId(view, 0L);
            }
            CommentPostResponse postResult = ApiClient.postComment(WeShopCommentListView.getActivity(view),
                    shopId, WeShopCommentListView.getCommentEdit(view).getText().toString(),
                    WeShopCommentListView.getReplyToId(view), WeShopCommentListView.getReplyToUserId(view), itemId, "", "");
            if (postResult.status.success) {
                WeShopCommentListView.getHandler(view).post(new CommentPostSuccessUpdater(this, postResult));
            } else {
                WeShopCommentListView.getHandler(view).post(new CommentPostErrorNotifier(this, postResult));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
