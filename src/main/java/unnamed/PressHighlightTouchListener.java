/*
 * Touch feedback for weibo rows: touch-down paints the pressed color, and any action other than
 * down or move restores listcolor1. Returning false lets the row's click listener still fire.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.R;

final class PressHighlightTouchListener implements android.view.View.OnTouchListener {
	PressHighlightTouchListener(FeedListAdapter paramListAdapter) {
	}
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(view.getResources().getColor(R.color.listcolor_press));
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
		} else {
			view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
		}
		return false;
	}
}
