package unnamed;

import android.view.MotionEvent;

/**
 * Sees every touch event that reaches a LayoutRelative, before its children do.
 */
public interface OnTouchEventListener {
	void handleTouchEvent(MotionEvent event);
}
