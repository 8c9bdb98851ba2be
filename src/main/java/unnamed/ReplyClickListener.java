/*
 * Prepares a reply to a comment in the comment list view. It highlights and focuses the comment
 * edit box, stores "@name:" as the reply prefix and puts the view's edit draft in the box. It then
 * opens the soft keyboard and records the replyTargetId and commentId of the comment at the
 * captured position.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.content.Context;

import org.peldevik.client2791147.view.WeShopCommentListView;

final class ReplyClickListener implements View.OnClickListener {
	private CommentAdapter adapter;
	private Comment comment;
	private int position;

	ReplyClickListener(CommentAdapter adapter, Comment comment, int position) {
		super();
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		WeShopCommentListView.getCommentEdit(this.adapter.commentView).setBackgroundResource(org.peldevik.client2791147.R.drawable.bg_focus_border_edittext);
		WeShopCommentListView.getCommentEdit(this.adapter.commentView).requestFocus();
		// The prefix is two characters longer than the name: "amy" gives "@amy:" of length 5, the
		// index the selection below uses, so the box text must be at least that long.
		WeShopCommentListView.setReplyPrefix(this.adapter.commentView, "@" + this.comment.userName + ":");
		WeShopCommentListView.getCommentEdit(this.adapter.commentView).setText(WeShopCommentListView.getEditDraft(this.adapter.commentView));
		// cursor goes after "@name:"
		WeShopCommentListView.getCommentEdit(this.adapter.commentView).setSelection(this.comment.userName.length() + 2);
		((InputMethodManager)WeShopCommentListView.getCommentEdit(this.adapter.commentView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WeShopCommentListView.getCommentEdit(this.adapter.commentView), 0);
		WeShopCommentListView.setReplyTargetId(this.adapter.commentView, ((Comment)this.adapter.comments.get(this.position)).replyTargetId);
		WeShopCommentListView.setReplyCommentId(this.adapter.commentView, ((Comment)this.adapter.comments.get(this.position)).commentId);
	}
}
