/*
 * Highlights a row on touch: touch down sets the pressed colour, moves keep it, and any other
 * action restores the normal colour; returning false lets click and long-click handling still
 * receive the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.R;

final class PressHighlightListener implements View.OnTouchListener {
	PressHighlightListener(CListAdapter holder) {
	}

	/**
	 * 实现ROW的点击高亮
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent m) {
		// 触及后改变颜色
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
