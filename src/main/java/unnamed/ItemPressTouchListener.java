/*
 * Gives list rows a pressed color: ACTION_DOWN sets the press color, and any action other than a
 * move restores the normal one. Returning false lets the row's click listener still receive the
 * touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.R;

final class ItemPressTouchListener implements View.OnTouchListener {

	ItemPressTouchListener(PersonDetailAdapter adapter) {
		super();
	}

	public final boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(v.getResources().getColor(R.color.listcolor_press));
		}
		else if(event.getAction() != MotionEvent.ACTION_MOVE) {
			v.setBackgroundColor(v.getResources().getColor(R.color.listcolor1));
		}
		return false;
	}
}
