/*
 * Fades out a deleted comment's row on the detail page over 500 ms, leaving the removal itself to
 * RemoveDetailItemAnimationListener.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import org.peldevik.client2791147.view.WeShopDetailPageView;

final class RemoveDetailItemAnimationStarter implements Runnable {
	final CommentDeleteTask task;

	RemoveDetailItemAnimationStarter(CommentDeleteTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void run() {
		AlphaAnimation animation = new AlphaAnimation(1.0f,0.0f);
		animation.setDuration(500L);
		animation.setAnimationListener(new RemoveDetailItemAnimationListener(this));
		// The child index is position minus the first visible position, so 7 and 5 give child 2;
		// no header offset is added here.
		WeShopDetailPageView.getCommentList(this.task.holder.adapter.page).getChildAt(this.task.holder.position - WeShopDetailPageView.getCommentList(this.task.holder.adapter.page).getFirstVisiblePosition()).startAnimation(animation);
	}
}
