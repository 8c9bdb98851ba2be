/*
 * Merges a freshly fetched page into the full list on the UI thread. It hides the loading footer,
 * clears the stored feed and forum lists on refresh, appends the page's feed items or else its
 * forum items, and binds them to the list. Page one gets a new adapter, while later pages update
 * the existing adapter's items and notify it. It ends by updating the footer and clearing the
 * loading flag.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListFullView;

public final class FullListUpdateTask implements Runnable
{
    private CListFullView view;
	
	public FullListUpdateTask(CListFullView view)
	{
		this.view = view;
	}
    
    public final void run() 
    {
		CListFullView.getLoadingView(view).setVisibility(View.GONE);
		// A refresh drops both stored lists, so the new page replaces them instead of extending
		// them.
		if (CListFullView.isRefreshing(view))
		{
			CListFullView.getFeedItems(view).clear();
			CListFullView.getForumItems(view).clear();
		}
		else
		{
			if (CListFullView.getFeedItems(view).size() > 0)
			{
				// When the last stored feed item is a PromotedFeedItem and there is only one page,
				// the adapter is pointed at the stored list and notified; nothing is removed here.
				if (CListFullView.getFeedItems(view).get(CListFullView.getFeedItems(view).size() - 1) instanceof PromotedFeedItem)
				if (CListFullView.getTotalPages(view) == 1)
				{
					FeedListAdapter adapter = (FeedListAdapter)CListFullView.getListView(view).getAdapter();
					adapter.items = CListFullView.getFeedItems(view);
					adapter.notifyDataSetChanged();
				}
			}
			
			if (CListFullView.getForumItems(view).size() > 0)
			{
				if (CListFullView.getForumItems(view).get(CListFullView.getForumItems(view).size() - 1) instanceof PromotedForumItem)
				if (CListFullView.getTotalPages(view) == 1)
				{
					FullListAdapter adapter = (FullListAdapter)CListFullView.getListView(view).getAdapter();
					adapter.items = CListFullView.getForumItems(view);
					adapter.notifyDataSetChanged();
				}
			}
		}
		
		// Feed items win over forum items: the page's forum items are appended only when it has no
		// feed items.
		if (CListFullView.getState(view).feedItems.size() > 0)
		{
			for(FeedItem item : CListFullView.getState(view).feedItems)
				CListFullView.getFeedItems(view).add(item);
			// Pages after the first reuse the existing adapter; an adapter of another type, or a
			// null one, throws inside the try and is ignored, leaving the list as it was.
			if (CListFullView.getCurrentPage(view) > 1)
			{
				try
				{
					FeedListAdapter adapter = (FeedListAdapter)CListFullView.getListView(view).getAdapter();
					adapter.items = CListFullView.getFeedItems(view);
					adapter.notifyDataSetChanged();
				}
				catch(Exception ex)
				{
					
				}
			}
			else
			{
				// Page one binds a fresh FeedListAdapter over the stored feed list, replacing
				// whatever adapter the list had.
				CListFullView.getListView(view).setAdapter(new FeedListAdapter(view, CListFullView.getActivity(view), CListFullView.getInflater(view), CListFullView.getFeedItems(view)));
			}			
		}
		else if (CListFullView.getState(view).forumItems.size() > 0)
		{
			for(ForumItem item : CListFullView.getState(view).forumItems)
				CListFullView.getForumItems(view).add(item);
			if (CListFullView.getCurrentPage(view) > 1)
			{
				try
				{
					FullListAdapter adapter = (FullListAdapter)CListFullView.getListView(view).getAdapter();
					adapter.items = CListFullView.getForumItems(view);
					adapter.notifyDataSetChanged();
				}
				catch(Exception ex)
				{
					
				}
			}
			else
			{
				CListFullView.getListView(view).setAdapter(new FullListAdapter(view, CListFullView.getActivity(view), CListFullView.getInflater(view), CListFullView.getForumItems(view)));
			}
		}

		CListFullView.updateFooter(view);
		CListFullView.setLoading(view, false);
    }
}
