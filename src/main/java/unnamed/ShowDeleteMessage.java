/*
 * Posted when the server refuses a comment deletion; shows the server's message in the comment
 * view's message dialog, and the row stays in the list.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopCommentListView;

final class ShowDeleteMessage implements Runnable {
	private PageResult result;
	private DeleteCommentTask task;

	ShowDeleteMessage(DeleteCommentTask task, PageResult result) {
		super();
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessageDialog(this.task.listener.adapter.commentView, this.task.listener.adapter.activity, this.result.message);
	}
}
