/*
 * Refresh callback for the full list that only redraws the view's footer through
 * CListFullView.updateFooter and fetches nothing itself.
 */
package unnamed;

import org.peldevik.client2791147.view.CListFullView;

public final class FullListRefreshCallback implements RefreshCallback
{
	private CListFullView view;
	
	public FullListRefreshCallback(CListFullView view)
	{
		this.view = view;
	}
	
	@Override
    public final void onRefresh()
	{
			CListFullView.updateFooter(view);
    }
}
