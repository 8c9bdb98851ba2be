/*
 * Runs on the comment view's handler after the approval request throws; it only dismisses the
 * progress dialog and shows no message.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopCommentListView;

final class ApproveErrorRunnable implements Runnable {
	private ApproveCommentTask task;

	ApproveErrorRunnable(ApproveCommentTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.task.listener.adapter.commentView).dismiss();
	}
}
