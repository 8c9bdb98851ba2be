/*
 * Background work that SubmitCommentClickListener starts on a new thread. It sends the detail
 * page's typed comment through ApiClient.postComment with the item code, the shop and item ids and
 * the product id. It then posts a success or error runnable to the page's handler. The loading
 * indicator shown by the listener is dismissed after the post, both on a normal return and after
 * an exception.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopDetailPageView;

final class CommentSubmitTask implements Runnable {
    final SubmitCommentClickListener owner;

    CommentSubmitTask(SubmitCommentClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        try {
            // drop the stored ids once their key no longer appears in the typed text
            if (WeShopDetailPageView.getShopKey(owner.view) == null
                    || WeShopDetailPageView.getCommentEdit(owner.view).getText().toString()
                    .indexOf(WeShopDetailPageView.getShopKey(owner.view)) == -1) {
                WeShopDetailPageView.setShopId(owner.view, 0L);
                WeShopDetailPageView.setItemId(owner.view, 0L);
            }
            // The ids are read after the check above, so a cleared pair is sent as zero.
            CommentPostResponse postResult = ApiClient.postComment(WeShopDetailPageView.getActivity(owner.view),
                    WeShopDetailPageView.getItemCode(owner.view),
                    WeShopDetailPageView.getCommentEdit(owner.view).getText().toString(),
                    WeShopDetailPageView.getShopId(owner.view),
                    WeShopDetailPageView.getItemId(owner.view),
                    WeShopDetailPageView.getDetail(owner.view).product.id, "", "");
            if (postResult.status.success) {
                WeShopDetailPageView.getHandler(owner.view)
                        .post(new CommentSubmitSuccessUpdater(this, postResult));
            } else {
                WeShopDetailPageView.getHandler(owner.view)
                        .post(new CommentSubmitErrorNotifier(this, postResult));
            }
            WeShopDetailPageView.getImageLoader(owner.view).dismiss();
        } catch (Exception e) {
            // The exception is only printed, and no dialog is posted for it.
            e.printStackTrace();
            WeShopDetailPageView.getImageLoader(owner.view).dismiss();
        }
    }
}
