/*
 * Touch handler for the image viewer that hides the controls on every touch event and returns
 * false so the view still receives the gesture.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import org.peldevik.client2791147.ImageViewerActivity;

public final class ViewerTouchListener implements OnTouchListener {
	private ImageViewerActivity activity;
	
	public ViewerTouchListener(final ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		activity.controls.hide();
		return false;
	}

}
