/*
 * Finishes deleting a comment on the detail page once its fade-out ends: the comment leaves the
 * adapter's list and the page's adapter is notified. When that removes the last comment, the
 * comment layout is hidden and the error layout shows the shoperror5 message.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import org.peldevik.client2791147.view.WeShopDetailPageView;

final class RemoveDetailItemAnimationListener implements Animation.AnimationListener {
	private RemoveDetailItemAnimationStarter starter;

	RemoveDetailItemAnimationListener(RemoveDetailItemAnimationStarter starter) {
		super();
		this.starter = starter;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Removal waits for the animation end, so the fading row keeps showing this comment while
		// it fades.
		this.starter.task.holder.adapter.comments.remove(this.starter.task.holder.comment);
		WeShopDetailPageView.getCommentAdapter(this.starter.task.holder.adapter.page).notifyDataSetChanged();
		if (this.starter.task.holder.adapter.comments.size() > 0) {
			return;
		}

		// last comment removed: show the empty message instead of the list
		WeShopDetailPageView.getCommentLayout(this.starter.task.holder.adapter.page).setVisibility(View.GONE);
		WeShopDetailPageView.getErrorLayout(this.starter.task.holder.adapter.page).setVisibility(View.VISIBLE);
		WeShopDetailPageView.getErrorText(this.starter.task.holder.adapter.page).setText(org.peldevik.client2791147.R.string.shoperror5);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
