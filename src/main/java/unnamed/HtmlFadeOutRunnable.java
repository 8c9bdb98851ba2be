/*
 * Runnable that fades the HTML screen's tip view out over one second and marks it GONE so it stays
 * hidden afterwards.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import org.peldevik.client2791147.HtmlModeActivity;

public final class HtmlFadeOutRunnable implements Runnable {
	private HtmlModeActivity activity;

	public HtmlFadeOutRunnable(final HtmlModeActivity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		final AlphaAnimation fadeout = new AlphaAnimation(1.0f,0.0f);
    	// 1000 ms, while alpha runs from fully opaque to fully transparent.
    	fadeout.setDuration(1000);
		HtmlModeActivity.getTipView(activity).startAnimation(fadeout);
		HtmlModeActivity.getTipView(activity).setVisibility(View.GONE);
	}

}
