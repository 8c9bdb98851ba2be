/*
 * Opens the tapped commenter's profile from the detail page by navigating with an action item of
 * type 200009 whose params carry the user ID as hpUid; IDs of 0 or below are ignored.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

final class DetailUserProfileClickListener implements View.OnClickListener {
	private CommentAdapter2 adapter;
	private Comment comment;

	DetailUserProfileClickListener(CommentAdapter2 adapter, Comment comment) {
		super();
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public final void onClick(View view) {

		if (this.comment.userId > 0) {
			ActionItem item = new ActionItem();
			item.type = 200009;
			item.params = "&hpUid=" + this.comment.userId;
			Navigator.navigate(WeShopDetailPageView.getActivity(this.adapter.page), item, null);
		}
	}
}
