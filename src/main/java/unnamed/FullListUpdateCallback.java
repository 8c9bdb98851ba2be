/*
 * Show callback that reloads the full-list view's data on invoke, making the same call as
 * FullListReloadCallback.
 */
package unnamed;

import org.peldevik.client2791147.view.CListFullView;

public final class FullListUpdateCallback implements ShowCallback
{
	private CListFullView view;
	
	public FullListUpdateCallback(CListFullView view)
	{
		this.view = view;
	}

	@Override
    public final void invoke() 
    {
		CListFullView.reloadData(view);
    }
}
