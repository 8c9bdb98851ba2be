package unnamed;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopCommentListView;

/**
 * Runs on the view's handler after CommentListLoadTask has refilled the comments. It dismisses the
 * progress dialog, sets the filter button's icon from the self-only flag, and refreshes the
 * adapter so the new list is drawn.
 */
final class CommentListLoadSuccessUpdater implements Runnable {
    private CommentListLoadTask task;

    CommentListLoadSuccessUpdater(CommentListLoadTask t) {
        task = t;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(task.view).dismiss();
        // The load task has already toggled the flag, so this reads the filter now in effect.
        if (WeShopCommentListView.isSelfOnly(task.view)) {
            WeShopCommentListView.getFilterButton(task.view).setImageDrawable(WeShopCommentListView.getActivity(task.view).getResources().getDrawable(R.drawable.icon_check_comment_all));
        } else {
            WeShopCommentListView.getFilterButton(task.view).setImageDrawable(WeShopCommentListView.getActivity(task.view).getResources().getDrawable(R.drawable.icon_check_comment));
        }
        WeShopCommentListView.getCommentAdapter(task.view).notifyDataSetChanged();
    }
}
