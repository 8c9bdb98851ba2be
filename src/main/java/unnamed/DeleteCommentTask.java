/*
 * Asks the server to delete one comment on a background thread. Success posts the fade-out that
 * later removes the row; failure posts a dialog with the server's message.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopCommentListView;

final class DeleteCommentTask implements Runnable {
	final DeleteClickListener listener;

	DeleteCommentTask(DeleteClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void run() {
		try{
			PageResult result = ApiClient.deleteComment(this.listener.adapter.activity, this.listener.comment.commentId);
			if (result.success) {
	         	WeShopCommentListView.getHandler(this.listener.adapter.commentView).post(new RemoveItemAnimationStarter(this));
			} else {
			 	WeShopCommentListView.getHandler(this.listener.adapter.commentView).post(new ShowDeleteMessage(this, result));
		 	}
		}  catch (Exception e) {
			// An exception posts nothing, so the row stays.
			e.printStackTrace();
		}
	}
}
