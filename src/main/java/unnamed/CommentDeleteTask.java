/*
 * Background body that asks ApiClient.deleteComment to delete the comment by its id. It then posts
 * ShowDetailMessage with the failed result, or RemoveDetailItemAnimationStarter on success,
 * through the page's handler.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopDetailPageView;

final class CommentDeleteTask implements Runnable {
	final CommentDeleteListener holder;

	CommentDeleteTask(CommentDeleteListener holder) {
		this.holder = holder;
	}

	public final void run() {
		try {
			PageResult result = ApiClient.deleteComment(WeShopDetailPageView.getActivity(this.holder.adapter.page), this.holder.comment.commentId);
			if (!result.success) {
				WeShopDetailPageView.getHandler(this.holder.adapter.page).post(new ShowDetailMessage(this, result));
			} else {
				WeShopDetailPageView.getHandler(this.holder.adapter.page).post(new RemoveDetailItemAnimationStarter(this));
			}
		} catch (Exception e) {
			// An exception here is only printed; nothing is posted, so the user gets no feedback.
			e.printStackTrace();
		}

	}
}
