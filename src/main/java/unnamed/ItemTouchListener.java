/*
 * Swaps a row's background between pressed and released drawables so a rounded list draws its
 * corners correctly: the first row gets top corners, the last row bottom corners, a lone row both,
 * and middle rows none.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.R;

final class ItemTouchListener implements View.OnTouchListener {

	private OptionListAdapter adapter;
	private int position;

	ItemTouchListener(OptionListAdapter myAdapter, int index) {
		adapter = myAdapter;
		position = index;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (position == 0) {
				if (position == adapter.items.size() - 1) {
					view.setBackgroundResource(R.drawable.roundlistview_item_round_down);
				} else {
					view.setBackgroundResource(R.drawable.roundlistview_item_top_down);
				}
			} else if (position == adapter.items.size() - 1) {
				view.setBackgroundResource(R.drawable.roundlistview_item_bottom_down);
			} else {
				view.setBackgroundResource(R.drawable.roundlistview_item_center_down);
			}
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			if (position == 0) {
				if (position == adapter.items.size() - 1) {
					view.setBackgroundResource(R.drawable.roundlistview_item_round_up);
				} else {
					view.setBackgroundResource(R.drawable.roundlistview_item_top_up);
				}
			} else if (position == adapter.items.size() - 1) {
				view.setBackgroundResource(R.drawable.roundlistview_item_bottom_up);
			} else {
				view.setBackgroundResource(R.drawable.roundlistview_item_center_up);
			}
		}

		// Returning false leaves the event unconsumed, so the row's own click handling still runs.
		return false;
	}

}
