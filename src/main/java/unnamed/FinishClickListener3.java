/*
 * Click handler that finishes the map activity it was built with, so that screen closes whenever
 * the bound view is tapped.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListGMapView;

public final class FinishClickListener3 implements View.OnClickListener
{
	private CListGMapView view;
	
	public FinishClickListener3(CListGMapView view)
	{
		this.view = view;
	}

	@Override
	public final void onClick(View v)
	{
		view.finish();
	}
}
