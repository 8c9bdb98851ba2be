/*
 * Runnable form of the tip hiding, for use with post or postDelayed; run hides the activity's tip
 * layout.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.BaseActivity;

public final class HideViewRunnable implements Runnable {
	private BaseActivity activity;

	public HideViewRunnable(final BaseActivity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.tipLayout.setVisibility(View.GONE);
	}

}
