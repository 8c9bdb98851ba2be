/*
 * Touch hook for BaseActivity screens that only refreshes the menu bar on each touch event,
 * ignoring the event itself.
 */
package unnamed;

import android.view.MotionEvent;

import org.peldevik.client2791147.BaseActivity;

public final class BaseTouchListener implements OnTouchEventListener {
	private BaseActivity activity;

	public BaseTouchListener(final BaseActivity activity){
		this.activity = activity;
	}

	@Override
	public final void handleTouchEvent(final MotionEvent event) {
		activity.refreshMenuBar();
	}

}
