/*
 * Runs through the activity handler to show the advert view with its configured background colour,
 * then schedules the activity's hide runnable after advInfo.displayDuration milliseconds.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.HtmlModeActivity;

final class AdShowRunnable implements Runnable{
	private AdPopupRunnable owner;
	
	AdShowRunnable(AdPopupRunnable owner){
		this.owner=owner;
	}
	
	@Override
	public final void run() {
		HtmlModeActivity.getAdvView(owner.activity).setBackgroundColor(owner.activity.advInfo.backgroundColor);
		HtmlModeActivity.getAdvView(owner.activity).setVisibility(View.VISIBLE);
		// AdTouchListener removes this same runnable if the advert is touched first.
		owner.activity.handler.postDelayed(HtmlModeActivity.getAdvHideRunnable(owner.activity),owner.activity.advInfo.displayDuration);
	}
}
