/*
 * Touch listener that ignores every event; returning false leaves touches to the view's own
 * handling, such as clicks.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.view.CListGridView;

public final class GridTouchListener implements android.view.View.OnTouchListener {
	public GridTouchListener(CListGridView paramCListGridView) {
	}
	public final boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
