package unnamed;

import android.view.animation.AlphaAnimation;

import org.peldevik.client2791147.view.WeShopCommentListView;

final class RemoveItemAnimationStarter implements Runnable {
	final DeleteCommentTask task;

	RemoveItemAnimationStarter(DeleteCommentTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void run() {
		AlphaAnimation animation = new AlphaAnimation(1.0f,0.0f);
		animation.setDuration(500L);
		animation.setAnimationListener(new RemoveItemAnimationListener(this));
		// The child index is relative to the first visible row, past the list's header: position 7
		// with one header and first visible 5 gives child 3.
		WeShopCommentListView.getListView(this.task.listener.adapter.commentView).getChildAt(this.task.listener.position + WeShopCommentListView.getListView(this.task.listener.adapter.commentView).getHeaderViewsCount() - WeShopCommentListView.getListView(this.task.listener.adapter.commentView).getFirstVisiblePosition()).startAnimation(animation);
	}
}
