/*
 * When the fade-out of a deleted comment's row ends, removes that comment from the comment view's
 * list and notifies its adapter, so the row disappears only after fading.
 */
package unnamed;

import android.view.animation.Animation;

import org.peldevik.client2791147.view.WeShopCommentListView;

final class RemoveItemAnimationListener implements Animation.AnimationListener {
	private RemoveItemAnimationStarter starter;

	RemoveItemAnimationListener(RemoveItemAnimationStarter starter) {
		super();
		this.starter = starter;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Removal is by object, so it still finds the comment if its index has changed since the
		// tap.
		WeShopCommentListView.getComments(this.starter.task.listener.adapter.commentView).remove(this.starter.task.listener.comment);
		WeShopCommentListView.getCommentAdapter(this.starter.task.listener.adapter.commentView).notifyDataSetChanged();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
