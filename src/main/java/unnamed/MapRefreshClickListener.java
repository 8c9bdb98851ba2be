/*
 * Click handler that calls refresh on the map view's panel whenever the bound button is tapped.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListGMapView;

public final class MapRefreshClickListener implements View.OnClickListener
{
	private CListGMapView view;
	
	public MapRefreshClickListener(CListGMapView view)
	{
		this.view = view;
	}

	@Override
	public final void onClick(View v)
	{
		view.panel.refresh();
	}
}
