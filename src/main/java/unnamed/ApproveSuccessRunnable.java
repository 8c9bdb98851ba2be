/*
 * Posted after a successful approval to dismiss the progress dialog, raise the comment's approval
 * count locally and show the server's message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.view.WeShopCommentListView;

final class ApproveSuccessRunnable implements Runnable {
    private ApproveCommentTask task;
    private PageResult result;

	ApproveSuccessRunnable(ApproveCommentTask task, PageResult result) {
		super();
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.task.listener.adapter.commentView).dismiss();
		// The count is raised on the client without re-reading it from the server: 4 becomes 5,
		// and the label then reads the approval string, a space, then 5.
		this.task.listener.comment.approvalCount = (this.task.listener.comment.approvalCount + 1);
		this.task.listener.holder.replyCountText.setText(this.task.listener.adapter.activity.getResources().getString(org.peldevik.client2791147.R.string.approval) + " " + this.task.listener.comment.approvalCount);
		Toast.makeText(this.task.listener.adapter.commentView.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
	}
}
