/*
 * Background loader for the gallery: it sets the loading flag, fetches the current page through
 * ApiClient with the view's keyword and sort order, and stores the result. The progress dialog is
 * dismissed on both success and failure. Widget work is posted to the root view because the task
 * runs on a worker thread started by the selection listener or the retry button.
 */
package unnamed;

import org.peldevik.client2791147.view.CListGalleryView;

public final class GalleryFetchTask implements Runnable
{
    final CListGalleryView view;
	
	public GalleryFetchTask(CListGalleryView view)
	{
		this.view = view;
	}
	
    @Override
    public final void run()
    {
    	CListGalleryView.setLoading(view, true);
		try
		{
	        CListGalleryView.setResult(view, ApiClient.fetchPage(CListGalleryView.getActivity(view), CListGalleryView.getKeyword(view), "", CListGalleryView.getCurrentPage(view), 0, CListGalleryView.getSortOrder(view)));            
			CListGalleryView.setRequesting(view, false);
			CListGalleryView.getProgressDialog(view).dismiss();
	        // An empty result goes to a GalleryResultPoster along with its message; otherwise
	        // showResults carries on.
	        if (CListGalleryView.getState(view).result.hasResults == false)
	        {
	        	PageResult result = CListGalleryView.getState(view).result;
	        	String text = CListGalleryView.getState(view).result.message;
	        	view.rootView.post(new GalleryResultPoster(this, result, text));
	        }
	        else
	        	CListGalleryView.showResults(view);
		}
		catch (final Exception e)
		{
			// On failure the spinner is dismissed and the loading flag cleared before the error
			// alert is posted.
			CListGalleryView.getProgressDialog(view).dismiss();
			CListGalleryView.setLoading(view, false);
			view.rootView.post(new GalleryErrorDialogTask(this, e));			
		}
    }
}
