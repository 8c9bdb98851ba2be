/*
 * Reacts to selection changes in the gallery. Position zero makes the activity's main view
 * touchable and any other position makes it untouchable. Selecting the last item of the loaded
 * pages starts the next page's fetch on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import org.peldevik.client2791147.view.CListGalleryView;

public final class GallerySelectionListener implements AdapterView.OnItemSelectedListener
{
	private CListGalleryView view;
	private GalleryState state;
    
    public GallerySelectionListener(CListGalleryView view, GalleryState state)
    {
	    this.view = view;
	    this.state = state;
    }
	
	@Override
    public final void onItemSelected(AdapterView parent, View v, int position, long id)
	{
		if (position == 0)
			CListGalleryView.getActivity(view).mainView.setTouchable(true);
		else
			CListGalleryView.getActivity(view).mainView.setTouchable(false);
		
		// The last index is items per page times the current page, minus one: for example, 10 feed
		// items on page 3 gives 29. The fetch starts only when more pages remain and no load is
		// running.
		if ((this.state.feedItems.size() * CListGalleryView.getCurrentPage(view) - 1) == position)
		if (CListGalleryView.getCurrentPage(view) < CListGalleryView.getTotalPages(view))
		if (!CListGalleryView.isLoading(view))
		{
			CListGalleryView.setFetching(view, false);
			CListGalleryView.nextPage(view);
			new Thread(CListGalleryView.getFetchTask(view)).start();
		}
    }
	
	@Override
    public final void onNothingSelected(AdapterView parent)
	{	    	    
    }
}
