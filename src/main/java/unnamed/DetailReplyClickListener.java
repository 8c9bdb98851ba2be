/*
 * Starts a reply to a comment on the detail page: it highlights and focuses the comment edit box,
 * fills it with "@name:", opens the soft keyboard and records the target comment's replyTargetId
 * and commentId on the page.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.content.Context;

import org.peldevik.client2791147.view.WeShopDetailPageView;

final class DetailReplyClickListener implements View.OnClickListener {
	private CommentAdapter2 adapter;
	private Comment comment;
	private int position;

	DetailReplyClickListener(CommentAdapter2 adapter, Comment comment, int position) {
		super();
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		WeShopDetailPageView.getCommentEdit(this.adapter.page).setBackgroundResource(org.peldevik.client2791147.R.drawable.bg_focus_border_edittext);
		WeShopDetailPageView.getCommentEdit(this.adapter.page).requestFocus();
		// The prefix is "@" + name + ":", two characters longer than the name: "amy" gives "@amy:"
		// of length 5, which the selection below relies on.
		WeShopDetailPageView.setShopKey(this.adapter.page, "@" + this.comment.userName + ":");
		WeShopDetailPageView.getCommentEdit(this.adapter.page).setText(WeShopDetailPageView.getShopKey(this.adapter.page));
		// cursor goes after "@name:"
		WeShopDetailPageView.getCommentEdit(this.adapter.page).setSelection(this.comment.userName.length() + 2);
		((InputMethodManager)WeShopDetailPageView.getCommentEdit(this.adapter.page).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WeShopDetailPageView.getCommentEdit(this.adapter.page), 0);
		// Both IDs are read from the adapter's list at the captured position, not from the
		// captured comment, so the list must not have shifted since the row was bound.
		WeShopDetailPageView.setItemId(this.adapter.page, ((Comment)this.adapter.comments.get(this.position)).replyTargetId);
		WeShopDetailPageView.setShopId(this.adapter.page, ((Comment)this.adapter.comments.get(this.position)).commentId);
	}
}
