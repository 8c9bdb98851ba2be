/*
 * Gives a city row pressed feedback. On ACTION_DOWN it paints the press color, and on any later
 * action except ACTION_MOVE it restores the same level-based background that
 * CitySelectAdapter.getView assigns.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopSelectCityView;

final class CityItemTouchListener implements View.OnTouchListener {
	private CitySelectAdapter adapter;
	private int position;

	CityItemTouchListener(CitySelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(v.getResources().getColor(
					R.color.listcolor_press));
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			// UP, CANCEL and other non-move actions land here, and the cases mirror the adapter so
			// a released row looks as it did before the press.
			switch (WeShopSelectCityView.getLevel(adapter.view)) {
			case 1:
				if (position == 0) {
					v.setBackgroundResource(R.color.listcolor2);
				} else {
					v.setBackgroundResource(R.color.listcolor1);
				}
				break;
			case 2:
				if (position == 0) {
					v.setBackgroundResource(R.color.listcolor2);
				} else if (position == 1) {
					// Replacing "#ff" with "#7f" lowers the alpha byte of an "#AARRGGBB" string
					// from 255 to 127, so "#ffcc0000" would become "#7fcc0000", about half
					// opacity.
					v.setBackgroundColor(Color.parseColor(WeShopSelectCityView
							.getActivity(adapter.view)
							.getString(R.color.listcolor2).replace("#ff",
									"#7f")));
				} else {
					v.setBackgroundResource(R.color.listcolor1);
				}
				break;
			default:
				v.setBackgroundResource(R.color.listcolor1);
			break;
			}
		}
		// Returning false leaves the event unconsumed, so the row's click listener still fires.
		return false;
	}
}
