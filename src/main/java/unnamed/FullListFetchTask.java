/*
 * Background loader for the full list: it fetches the current page through ApiClient with the
 * view's keyword and sort order and stores the result on the view. Work that touches widgets is
 * posted to the root view because this runs on a worker thread.
 */
package unnamed;

import org.peldevik.client2791147.view.CListFullView;

public final class FullListFetchTask implements Runnable
{		
    final CListFullView view;
	
	public FullListFetchTask(CListFullView view)
	{
		this.view = view;
	}
	
    @Override
    public final void run()
    {
    	CListFullView.setLoading(view, true);

		try
		{
	        CListFullView.setResult(view, ApiClient.fetchPage(CListFullView.getActivity(view), CListFullView.getKeyword(view), "", CListFullView.getCurrentPage(view), 0, CListFullView.getSortOrder(view)));          
			CListFullView.setRequesting(view, false);
	        // With no results, the result and its message are read once here and handed to a
	        // FullListResultPoster; otherwise showResults takes over.
	        if (CListFullView.getState(view).result.hasResults == false)
	        {
	        	PageResult result = CListFullView.getState(view).result;
	        	String text = CListFullView.getState(view).result.message;
	        	CListFullView.getRootView(view).post(new FullListResultPoster(this, result, text));
	        }
	        else
	        	CListFullView.showResults(view);
		}
		catch (final Exception e)
		{
			// On failure the loading flag is cleared before the retry-or-close dialog is posted to
			// the UI thread.
			CListFullView.setLoading(view, false);
			CListFullView.getRootView(view).post(new FullListErrorDialogTask(this, e));
		}
    }
}
