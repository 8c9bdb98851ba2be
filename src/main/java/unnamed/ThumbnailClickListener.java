/*
 * Click handler on a loaded thumbnail that navigates to the first pending action item and removes
 * the tip at once.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import org.peldevik.client2791147.HtmlModeActivity;

final class ThumbnailClickListener implements OnClickListener {
	private ThumbnailLoadTask task;
	
	ThumbnailClickListener(final ThumbnailLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(final View v) {
		// An empty list leaves the click with no effect.
		if(task.pendingItems.size() > 0){
			Navigator.navigate(task.activity,(ActionItem)task.pendingItems.get(0),null);
			// Cancels the hide runnable queued on backButton, if any, since the tip is hidden
			// right here.
			task.activity.backButton.removeCallbacks(HtmlModeActivity.getHideRunnable(task.activity));
			HtmlModeActivity.getTipView(task.activity).setVisibility(View.GONE);
		}
	}
}
