/*
 * Gives a row the pressed colour on touch down, keeps it while moving and restores the normal
 * colour on any other action; returning false leaves the event to the view's click handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.R;

final class ItemPressHighlightListener implements View.OnTouchListener {
	ItemPressHighlightListener(ListItemAdapter holder) {
	}

	@Override
	public final boolean onTouch(View v, MotionEvent m) {
		// 当前若触及后改变颜色
		if (m.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(v.getResources().getColor(
					R.color.listcolor_press));
		}
		// 滑行的过程中希望一直保持高亮
		else if (m.getAction() != MotionEvent.ACTION_MOVE) {
			v.setBackgroundColor(v.getResources().getColor(R.color.listcolor1));
		}
		return false;
	}
}
