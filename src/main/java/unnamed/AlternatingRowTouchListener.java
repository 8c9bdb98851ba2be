/*
 * Paints a plain feed row with the pressed color on touch-down and restores its stripe color on
 * any action other than down or move, such as up or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.R;

final class AlternatingRowTouchListener implements android.view.View.OnTouchListener {
	private int position;

	AlternatingRowTouchListener(FeedListAdapter adapter, int paramInt) {
		this.position = paramInt;
	}
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(view.getResources().getColor(R.color.listcolor_press));
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
		} else {
			// Same parity rule as the adapter: position 3 gets listcolor1, position 4 listcolor2.
			if (position % 2 == 1)
				view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
			else
				view.setBackgroundColor(view.getResources().getColor(R.color.listcolor2));
		}
		// Returning false lets the row's click listener still receive the touch.
		return false;
	}
}
