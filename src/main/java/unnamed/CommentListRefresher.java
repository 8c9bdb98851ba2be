/*
 * Merges a fetched page of comments into the comment view's list and updates the list display,
 * then clears the view's loading flag. When a refresh is in progress the old comments are removed
 * first. Page 1 installs a new CommentAdapter on the list view, while later pages only notify the
 * existing adapter.
 */
package unnamed;

import java.util.Iterator;

import org.peldevik.client2791147.view.WeShopCommentListView;

public final class CommentListRefresher implements Runnable {
	private WeShopCommentListView view;

	public CommentListRefresher(WeShopCommentListView view) {
		super();
		this.view = view;
	}

	@Override
	public final void run() {

			if (WeShopCommentListView.isRefreshing(this.view)) {
				WeShopCommentListView.getComments(this.view).clear();
				// The adapter is null-checked since it is set here only when a first page holds
				// comments.
				if (WeShopCommentListView.getCommentAdapter(this.view) != null) {
					WeShopCommentListView.getCommentAdapter(this.view).notifyDataSetChanged();
				}
			}

			if (WeShopCommentListView.getResult(this.view).comments.size() > 0) {
				Iterator iterator = WeShopCommentListView.getResult(this.view).comments.iterator();

				while (iterator.hasNext()) {
					WeShopCommentListView.getComments(this.view).add(((Comment)iterator.next()));
				}

				// later pages only need a refresh, the first page sets up a new adapter
				if (WeShopCommentListView.getCurrentPage(this.view) > 1) {
					WeShopCommentListView.getCommentAdapter(this.view).notifyDataSetChanged();
				}

				else {
					WeShopCommentListView.setCommentAdapter(this.view, new CommentAdapter(this.view, WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getImageOptions(this.view), WeShopCommentListView.getComments(this.view)));
					WeShopCommentListView.getListView(this.view).setAdapter(WeShopCommentListView.getCommentAdapter(this.view));
				}
			}
		

		// Runs whether or not the page held any comments.
		WeShopCommentListView.setLoading(this.view, false);
	}
}
