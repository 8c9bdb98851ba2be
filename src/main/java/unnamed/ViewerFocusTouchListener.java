/*
 * Touch handler for the image viewer that hides the controls on any touch and gives the touched
 * view focus on press and release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import org.peldevik.client2791147.ImageViewerActivity;

public final class ViewerFocusTouchListener implements OnTouchListener {
	private ImageViewerActivity activity;
	
	public ViewerFocusTouchListener(final ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		activity.controls.hide();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		}
		// Returning false lets the view go on handling the gesture itself.
		return false;
	}

}
