/*
 * Reacts to a tap on a comment's approval area by starting the approval request for that comment
 * on a new thread.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopCommentListView;

final class ApprovalClickListener implements View.OnClickListener {
	final Comment comment;
	final CommentItemHolder holder;
	final CommentAdapter adapter;

	ApprovalClickListener(CommentAdapter adapter, Comment comment, CommentItemHolder holder) {
		super();
		this.adapter = adapter;
		this.comment = comment;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		// Without a network connection the tap does nothing; otherwise the dialog shown here is
		// dismissed by whichever runnable the task posts back.
		if (DensityUtil.isNetworkAvailable(this.adapter.activity)) {
			WeShopCommentListView.getProgressDialog(this.adapter.commentView).show();
			new Thread(new ApproveCommentTask(this)).start();
		}
	}
}
