/*
 * Opens the tapped commenter's profile from the comment list through an action item of type 200009
 * carrying the user ID as hpUid, but only for IDs above 0 and outside mode 222.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopCommentListView;

final class UserProfileClickListener implements View.OnClickListener {

	private CommentAdapter adapter;
	private Comment comment;

	UserProfileClickListener(CommentAdapter adapter, Comment comment) {
		super();
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public final void onClick(View view) {
		if (this.comment.userId > 0) {
				if (WeShopCommentListView.getParams(this.adapter.commentView).mode != 222) {
					ActionItem item = new ActionItem();
					item.type = 200009;
					item.params = "&hpUid=" + this.comment.userId;
					Navigator.navigate(this.adapter.activity, item, null);
				}
		}
	}
}
