/*
 * Merges a fetched page into the gallery grid on the UI thread. A refresh empties both stored
 * lists; otherwise a trailing ShopItemData or ShopSectionData entry is removed first. The page's
 * feed items, or else its forum items, are then appended: page one gets a new adapter and later
 * pages update the existing one. It finishes by showing the list info and clearing the loading
 * flag.
 */
package unnamed;

import org.peldevik.client2791147.view.CListGalleryView;

public final class GalleryUpdateTask implements Runnable
{
    private CListGalleryView view;
	
	public GalleryUpdateTask(CListGalleryView view)
	{
		this.view = view;
	}
    
    
    public final void run()
    {
		// A refresh clears both lists so that the new page replaces the old entries.
		if (CListGalleryView.isRefreshing(view))
		{
			CListGalleryView.getItems(view).clear();
			CListGalleryView.getForumItems(view).clear();
		}
		else
		{
			if (CListGalleryView.getItems(view).size() > 0)
			{
				// A trailing ShopItemData entry is removed before appending, so it cannot end up
				// in the middle of the list; with one page in total, the grid adapter gets the
				// trimmed list and is notified at once.
				if (CListGalleryView.getItems(view).get(CListGalleryView.getItems(view).size() - 1) instanceof ShopItemData)
				{
					CListGalleryView.getItems(view).remove(CListGalleryView.getItems(view).size() - 1);					
					if (CListGalleryView.getTotalPages(view) == 1)
					{
						GalleryListAdapter adapter = (GalleryListAdapter)CListGalleryView.getGridView(view).getAdapter();
						adapter.items = CListGalleryView.getItems(view);
						adapter.notifyDataSetChanged();
					}
				}
			}
			if (CListGalleryView.getForumItems(view).size() > 0)
			{
				// The same trimming applies to a trailing ShopSectionData in the forum list, which
				// updates the thumbs of a GalleryImageAdapter.
				if (CListGalleryView.getForumItems(view).get(CListGalleryView.getForumItems(view).size() - 1) instanceof ShopSectionData)
				{
					CListGalleryView.getForumItems(view).remove(CListGalleryView.getForumItems(view).size() - 1);
					if (CListGalleryView.getTotalPages(view) == 1)
					{
						GalleryImageAdapter adapter = (GalleryImageAdapter)CListGalleryView.getGridView(view).getAdapter();
						adapter.thumbs = CListGalleryView.getForumItems(view);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
		// Once any items are held, the page is set from the state's totalPages; with none held,
		// the view's page count is set from it instead.
		if (CListGalleryView.getItems(view).size() > 0 || CListGalleryView.getForumItems(view).size() > 0)
			CListGalleryView.setPage(view, CListGalleryView.getState(view).totalPages);
		else
			view.setPageCount(CListGalleryView.getState(view).totalPages);
		
		// Feed items take priority: the page's forum items are used only when it has no feed
		// items.
		if (CListGalleryView.getState(view).feedItems.size() > 0)
		{
			for(FeedItem item : CListGalleryView.getState(view).feedItems)
				CListGalleryView.getItems(view).add(item);
			int itemsPerPage = CListGalleryView.getState(view).pageInfo.count;
			int currentPage = CListGalleryView.getCurrentPage(view);
			// Later pages update the existing adapter's list; an adapter of another type, or a
			// null one, throws inside the try and is ignored.
			if (CListGalleryView.getCurrentPage(view) > 1)
			{
				try
				{
					GalleryListAdapter adapter = (GalleryListAdapter)CListGalleryView.getGridView(view).getAdapter();
					adapter.items = CListGalleryView.getItems(view);
					adapter.notifyDataSetChanged();
				}
				catch(Exception ex)
				{
					
				}
			}
			else
			{
				// Page one binds a new GalleryListAdapter built from only the view and the
				// activity, unlike the update path, which sets the items directly.
				CListGalleryView.getGridView(view).setAdapter(new GalleryListAdapter(view, CListGalleryView.getActivity(view)));
			}
		}
		else if (CListGalleryView.getState(view).forumItems.size() > 0)
		{
			for(ForumItem item : CListGalleryView.getState(view).forumItems)
				CListGalleryView.getForumItems(view).add(item);
			int itemsPerPage = CListGalleryView.getState(view).pageInfo.count;
			int currentPage = CListGalleryView.getCurrentPage(view);
			if (CListGalleryView.getCurrentPage(view) > 1)
			{
				try
				{
					GalleryImageAdapter adapter = (GalleryImageAdapter)CListGalleryView.getGridView(view).getAdapter();
					adapter.thumbs = CListGalleryView.getForumItems(view);
					adapter.notifyDataSetChanged();
				}
				catch(Exception ex)
				{
					
				}
			}
			else
			{
				CListGalleryView.getGridView(view).setAdapter(new GalleryImageAdapter(view, CListGalleryView.getActivity(view)));
			}
		}		
		CListGalleryView.getActivity(view).showListInfo(CListGalleryView.getState(view));
		CListGalleryView.setLoading(view, false);
    }
}
