/*
 * Dismisses the advert on touch by cancelling the pending hide callback, so it cannot fire later,
 * and setting the view to GONE so it no longer takes layout space.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.HtmlModeActivity;

final class AdTouchListener implements View.OnTouchListener{
	private AdPopupRunnable owner;
	
	AdTouchListener(AdPopupRunnable owner){
		this.owner=owner;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		owner.activity.handler.removeCallbacks(HtmlModeActivity.getAdvHideRunnable(owner.activity));
		HtmlModeActivity.getAdvView(owner.activity).setVisibility(View.GONE);
		// Returning true consumes the touch.
		return true;
	}
}
