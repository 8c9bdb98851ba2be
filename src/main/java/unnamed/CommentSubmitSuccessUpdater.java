/*
 * Applies an accepted comment to the detail page's comment preview. run resets the input field and
 * the keyboard, then adds the returned comment to the front of the detail's comment list. It
 * builds the list and adapter when none exist, and finally switches the page to tab 0. A list of
 * three or more loses its third entry before the new comment is prepended, so its size is
 * unchanged.
 */
package unnamed;

import android.view.View;
import java.util.ArrayList;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopDetailPageView;

final class CommentSubmitSuccessUpdater implements Runnable {
    private CommentSubmitTask task;
    private CommentPostResponse response;

    CommentSubmitSuccessUpdater(CommentSubmitTask t, CommentPostResponse r) {
        task = t;
        response = r;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.getCommentEdit(task.owner.view).setText("");
        WeShopDetailPageView.getInputMethodManager(task.owner.view).hideSoftInputFromWindow(
                WeShopDetailPageView.getCommentEdit(task.owner.view).getWindowToken(), 0);
        WeShopDetailPageView.getCommentEdit(task.owner.view).setBackgroundResource(R.drawable.bg_border_edittext);
        WeShopDetailPageView.getCommentEdit(task.owner.view).clearFocus();
        // The adapter is built only in this branch; the other branches reuse the existing adapter
        // and just notify it.
        if (WeShopDetailPageView.getDetail(task.owner.view).comments.list == null
                || WeShopDetailPageView.getDetail(task.owner.view).comments.list.size() <= 0) {
            // A null or empty list is replaced with a new list. The list view is made visible, and
            // a new adapter is built.
            WeShopDetailPageView.getDetail(task.owner.view).comments.list = new ArrayList<>();
            WeShopDetailPageView.getCommentList(task.owner.view).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getDetail(task.owner.view).comments.list.add(response.comment);
            WeShopDetailPageView.setCommentAdapter(task.owner.view,
                    new CommentAdapter2(task.owner.view,
                            WeShopDetailPageView.getDetail(task.owner.view).comments.list));
            WeShopDetailPageView.getCommentList(task.owner.view).setAdapter(WeShopDetailPageView.getCommentAdapter(task.owner.view));
        } else if (WeShopDetailPageView.getDetail(task.owner.view).comments.list.size() <= 0
                || WeShopDetailPageView.getDetail(task.owner.view).comments.list.size() > 2) {
            // keep at most three comments in the preview
            WeShopDetailPageView.getDetail(task.owner.view).comments.list.remove(2);
            // After the third entry is removed, the new comment goes first, so a list of three
            // entries stays at three.
            WeShopDetailPageView.getDetail(task.owner.view).comments.list.add(0, response.comment);
            WeShopDetailPageView.getCommentAdapter(task.owner.view).notifyDataSetChanged();
        } else {
            // A list of one or two entries grows by one, so two become three, with the new comment
            // first.
            WeShopDetailPageView.getDetail(task.owner.view).comments.list.add(0, response.comment);
            WeShopDetailPageView.getCommentAdapter(task.owner.view).notifyDataSetChanged();
        }
        // Tab 0 is selected after every successful post, whichever branch ran.
        task.owner.view.setTab(0);
    }
}
