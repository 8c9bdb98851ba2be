/*
 * Merges the freshly fetched page into the grid view and redraws it. A pending reset first empties
 * both stored lists. The page's feed items, or its forum items if it has no feed items, are then
 * appended, and the grid gets a new adapter on page 1 or has its existing adapter notified on
 * later pages.
 */
package unnamed;

import java.util.Iterator;

import org.peldevik.client2791147.view.CListGridView;

public final class GridRefresher implements Runnable {
	private CListGridView gridView;

	public GridRefresher(CListGridView gridView) {
		this.gridView = gridView;
	}

	public final void run() {
		if (CListGridView.needsReset(gridView)) {
			CListGridView.getFeedItems(gridView).clear();
			CListGridView.getForumItems(gridView).clear();
		}
		// If either stored list still holds items, the page extends a listing and its labels are
		// only updated. With both lists empty, as after a reset, labels are initialised.
		if (CListGridView.getFeedItems(gridView).size() > 0
				|| CListGridView.getForumItems(gridView).size() > 0)
			CListGridView.updateLabels(gridView, CListGridView.getPageData(gridView).labels);
		else
			gridView.initLabels(CListGridView.getPageData(gridView).labels);
		if (CListGridView.getPageData(gridView).feedItems.size() > 0) {
			Iterator iterator = CListGridView.getPageData(gridView).feedItems.iterator();
			do {
				if (!iterator.hasNext())
					break;
				FeedItem feeditem = (FeedItem) iterator.next();
				CListGridView.getFeedItems(gridView).add(feeditem);
			} while (true);
			// Past page 1 the adapter gets the grown list and is notified. If the adapter is of
			// another type, the cast fails, the exception is caught and the grid keeps its
			// adapter.
			if (CListGridView.getCurrentPage(gridView) > 1)
				try {
					GridImageAdapter2 gridimageadapter = (GridImageAdapter2) CListGridView.getGridView(
							gridView).getAdapter();
					gridimageadapter.items = CListGridView.getFeedItems(gridView);
					gridimageadapter.notifyDataSetChanged();
				} catch (Exception exception) {
				}
			else
				CListGridView.getGridView(gridView).setAdapter(
						new GridImageAdapter2(gridView, CListGridView.getActivity(gridView)));
		} else if (CListGridView.getPageData(gridView).forumItems.size() > 0) {
			Iterator iterator1 = CListGridView.getPageData(gridView).forumItems.iterator();
			do {
				if (!iterator1.hasNext())
					break;
				ForumItem forumitem = (ForumItem) iterator1.next();
				CListGridView.getForumItems(gridView).add(forumitem);
			} while (true);
			if (CListGridView.getCurrentPage(gridView) > 1)
				try {
					GridThumbAdapter gridthumbadapter = (GridThumbAdapter) CListGridView.getGridView(
							gridView).getAdapter();
					gridthumbadapter.thumbs = CListGridView.getForumItems(gridView);
					gridthumbadapter.notifyDataSetChanged();
				} catch (Exception exception1) {
				}
			else
				CListGridView.getGridView(gridView).setAdapter(
						new GridThumbAdapter(gridView, CListGridView.getActivity(gridView)));
		}
		// These steps run even for a page with no items, so the loading flag is still cleared and
		// the progress dialog dismissed.
		CListGridView.setLoading(gridView, false);
		CListGridView.getActivity(gridView).showListInfo(CListGridView.getPageData(gridView));
		CListGridView.getProgressDialog(gridView).dismiss();
	}
}
