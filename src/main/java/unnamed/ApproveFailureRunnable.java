/*
 * Posted when the server rejects an approval: it dismisses the progress dialog and shows the
 * server's message as a short toast, leaving the comment's count unchanged.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.view.WeShopCommentListView;

final class ApproveFailureRunnable implements Runnable {
	private ApproveCommentTask task;
	private PageResult result;

	ApproveFailureRunnable(ApproveCommentTask task, PageResult result) {
		super();
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.task.listener.adapter.commentView).dismiss();
		Toast.makeText(this.task.listener.adapter.commentView.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
	}
}
