/*
 * Click handler for the my-location button; rather than toggling directly, it posts a
 * MyLocationToggleTask to the map's root view, and that task reads the view field.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListGMapView;

public final class MyLocationClickListener implements View.OnClickListener
{
	final CListGMapView view;
	
	public MyLocationClickListener(CListGMapView view)
	{
		this.view = view;
	}

	@Override
	public final void onClick(View v)
	{
		view.rootView.post(new MyLocationToggleTask(this));
	}
}
