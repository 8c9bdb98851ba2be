/*
 * Fetches the first page of up to 20 comments for the view's shop ID and, when the status reports
 * success, stores it and refreshes the list; a failed status changes nothing and exceptions are
 * only printed.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopCommentListView;

public final class CommentLoader implements Runnable {
	private WeShopCommentListView view;

	public CommentLoader(WeShopCommentListView view) {
		super();
		this.view = view;
	}

	@Override
	public final void run() {

		try {
			CommentInfo info = ApiClient.fetchComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getParams(this.view).shopId, 1, 20);

			if (info.status.success) {
				WeShopCommentListView.setCommentPage(this.view, info);
				WeShopCommentListView.refreshCommentList(this.view);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
