/*
 * Refresh callback that makes the gallery's activity redisplay the list info taken from the view's
 * current state; it fetches nothing.
 */
package unnamed;

import org.peldevik.client2791147.view.CListGalleryView;

public final class GalleryRefreshCallback implements RefreshCallback
{
	private CListGalleryView view;
	
	public GalleryRefreshCallback(CListGalleryView view)
	{
		this.view = view;
	}
	
	@Override
    public final void onRefresh()
	{
			CListGalleryView.getActivity(view).showListInfo(CListGalleryView.getState(view));
    }
}
