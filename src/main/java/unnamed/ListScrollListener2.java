/*
 * Scroll callback for the full list: when the user reaches the bottom it shows the loading footer
 * and starts the fetch task for the next page on a new thread.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListFullView;

public final class ListScrollListener2 implements ScrollCallback
{
	private CListFullView view;
	
	public ListScrollListener2(CListFullView view)
	{
		this.view = view;
	}

	@Override
    public final void onScroll(int first, int visibleCount, int totalCount)
    {
		if (visibleCount < totalCount)
		if (first + visibleCount == totalCount)
		{
			// Remembering the first visible position keeps repeated scroll events at the same
			// bottom position from starting more fetches; for example, first 20 with 10 visible
			// and 30 total fires only once.
			if (first == CListFullView.getLastPosition(view)) 
		        return;
			CListFullView.setLastPosition(view, first); 
			if (CListFullView.getCurrentPage(view) < CListFullView.getTotalPages(view))
			if (!CListFullView.isFetching(view))
			{
				CListFullView.setFetching(view, false);
				CListFullView.incrementPage(view);
				CListFullView.getLoadingView(view).setVisibility(View.VISIBLE);
				new Thread(CListFullView.getFetchTask(view)).start();
			}
					
		}
    }
}
