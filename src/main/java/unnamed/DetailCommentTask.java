package unnamed;

import android.os.AsyncTask;
import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

/**
 * Reloads the newest comments of the detail page from its "more comments" list and shows the
 * first three under the comment tab.
 */
public final class DetailCommentTask extends AsyncTask<Object, Void, CommentInfo> {
	private WeShopDetailPageView view;

	public DetailCommentTask(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	protected final CommentInfo doInBackground(Object... params) {
		ActionItem more = WeShopDetailPageView.getDetail(view).comments.more;
		// Without a comment list there is nothing to load.
		if (more == null) {
			return null;
		}
		try {
			return ApiClient.fetchComments(WeShopDetailPageView.getActivity(view), more.url, 1, 3);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(CommentInfo result) {
		if (result == null || !result.status.success) {
			return;
		}
		java.util.ArrayList<Comment> list = WeShopDetailPageView.getDetail(view).comments.list;
		list.clear();
		for (int i = 0; i < result.comments.size() && i < 3; i++) {
			list.add(result.comments.get(i));
		}
		if (WeShopDetailPageView.getCommentAdapter(view) == null) {
			WeShopDetailPageView.setCommentAdapter(view, new CommentAdapter2(view, list));
			WeShopDetailPageView.getCommentList(view).setAdapter(WeShopDetailPageView.getCommentAdapter(view));
		} else {
			WeShopDetailPageView.getCommentAdapter(view).notifyDataSetChanged();
		}
		WeShopDetailPageView.getCommentList(view).setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
	}
}
