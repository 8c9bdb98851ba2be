/*
 * Sends the approval request for one comment on a background thread and hands the outcome back
 * through the comment view's handler. The server's StatusInfo object becomes a PageResult. Success
 * and failure post different runnables, and an exception posts one that only dismisses the
 * progress dialog.
 */
package unnamed;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopCommentListView;

final class ApproveCommentTask implements Runnable {
	final ApprovalClickListener listener;

	ApproveCommentTask(ApprovalClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = this.listener.adapter.activity;
			long commentId = this.listener.comment.commentId;
			String baseUrl = ServerConfig.getBaseUrl(activity, "");
			// The query is built by concatenation: commentId 42 gives the base URL, then
			// /weshop/item/WsCommentApproval.<extension>?commentId=42, then the common parameters
			// appended directly.
			String url = new StringBuilder(String.valueOf(baseUrl)).append("/weshop/item/WsCommentApproval.").append(ServerConfig.extension).append("?commentId=").append(commentId).append(ServerConfig.getCommonParams(activity)).toString();
			PageResult result = new PageResult(HttpHelper.loadJson(activity, url, 0, true , false).getObject("StatusInfo"));
			if (result.success) {
				WeShopCommentListView.getHandler(this.listener.adapter.commentView).post(new ApproveSuccessRunnable(this, result));
			} else {
			 	WeShopCommentListView.getHandler(this.listener.adapter.commentView).post(new ApproveFailureRunnable(this, result));
			}

		} catch (Exception e) {
			e.printStackTrace();
			WeShopCommentListView.getHandler(this.listener.adapter.commentView).post(new ApproveErrorRunnable(this));
		}
	}
}
