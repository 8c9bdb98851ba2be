/*
 * Touch listener that clears focus from the map view's panel on each touch and returns false, so
 * the event is not consumed and still reaches the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.view.CListGMapView;

public final class MapTouchListener implements View.OnTouchListener
{
	private CListGMapView view;
	
	public MapTouchListener(CListGMapView view)
	{
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		view.panel.clearFocus();
		return false;
	}
}
