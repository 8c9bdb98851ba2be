/*
 * Detail-page counterpart for a refused deletion: shows the server's message through the detail
 * page's message dialog with its activity, and nothing is removed.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopDetailPageView;

final class ShowDetailMessage implements Runnable {
	private CommentDeleteTask task;
	private PageResult result;

	ShowDetailMessage(CommentDeleteTask task, PageResult result) {
		super();
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.showMessageDialog(this.task.holder.adapter.page, WeShopDetailPageView.getActivity(this.task.holder.adapter.page), this.result.message);
	}
}
