/*
 * Applies the page data that GridLoadTask stored on CListGridImgTxtView to the view's two lists,
 * feed items and forum items. A reload clears both lists; a later page first drops a trailing
 * TextFeedItem or GridImageItem. The page's actions are then refreshed and the page's items are
 * appended to whichever list it carries, feed items taking precedence. Page 1 gets a new adapter,
 * while later pages notify the existing one. It ends by clearing the loading flag, showing the
 * list info and dismissing the progress dialog.
 */
package unnamed;

import android.widget.BaseAdapter;

import java.util.Iterator;

import org.peldevik.client2791147.view.CListGridImgTxtView;

public final class GridDataUpdater implements Runnable {
    private CListGridImgTxtView gridView;

    public GridDataUpdater(CListGridImgTxtView cListGridImgTxtView) {
        this.gridView = cListGridImgTxtView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // GridScrollListener2 sets this flag false when paging; when it is set, the old items are
        // discarded so the page replaces them.
        if (CListGridImgTxtView.isClearOnLoad(this.gridView)) {
            CListGridImgTxtView.getFeedItems(this.gridView).clear();
            CListGridImgTxtView.getForumItems(this.gridView).clear();
        } else {
            // Drop the trailing placeholder entries before appending the new page
            if (CListGridImgTxtView.getFeedItems(this.gridView).size() > 0 && CListGridImgTxtView.getFeedItems(this.gridView).get(CListGridImgTxtView.getFeedItems(this.gridView).size() - 1) instanceof TextFeedItem) {
                CListGridImgTxtView.getFeedItems(this.gridView).remove(CListGridImgTxtView.getFeedItems(this.gridView).size() - 1);
                // With a page count of 1, the adapter is pointed at the trimmed list and refreshed
                // at once.
                if (CListGridImgTxtView.getPageCount(this.gridView) == 1) {
                    ((GridAdapter) CListGridImgTxtView.getGridView(this.gridView).getAdapter()).items = CListGridImgTxtView.getFeedItems(this.gridView);
                    ((BaseAdapter) CListGridImgTxtView.getGridView(this.gridView).getAdapter()).notifyDataSetChanged();
                }
            }
            if (CListGridImgTxtView.getForumItems(this.gridView).size() > 0 && CListGridImgTxtView.getForumItems(this.gridView).get(CListGridImgTxtView.getForumItems(this.gridView).size() - 1) instanceof GridImageItem) {
                CListGridImgTxtView.getForumItems(this.gridView).remove(CListGridImgTxtView.getForumItems(this.gridView).size() - 1);
                if (CListGridImgTxtView.getPageCount(this.gridView) == 1) {
                    ((GridImageAdapter) CListGridImgTxtView.getGridView(this.gridView).getAdapter()).items = CListGridImgTxtView.getForumItems(this.gridView);
                    ((BaseAdapter) CListGridImgTxtView.getGridView(this.gridView).getAdapter()).notifyDataSetChanged();
                }
            }
        }
        // If either list still holds items, the actions are updated in place; if both are empty,
        // they are shown from scratch through showActions.
        if (CListGridImgTxtView.getFeedItems(this.gridView).size() > 0 || CListGridImgTxtView.getForumItems(this.gridView).size() > 0) {
            CListGridImgTxtView.updateActions(this.gridView, CListGridImgTxtView.getPageData(this.gridView).actions);
        } else {
            this.gridView.showActions(CListGridImgTxtView.getPageData(this.gridView).actions);
        }
        // Forum items are merged only when the page carries no feed items.
        if (CListGridImgTxtView.getPageData(this.gridView).feedItems.size() > 0) {
            Iterator it = CListGridImgTxtView.getPageData(this.gridView).feedItems.iterator();
            while (it.hasNext()) {
                CListGridImgTxtView.getFeedItems(this.gridView).add((FeedItem) it.next());
            }
            // From page 2 on, the existing adapter is kept and only given the grown list;
            // exceptions from this update are ignored, so the rest of run still executes.
            if (CListGridImgTxtView.getCurrentPage(this.gridView) > 1) {
                try {
                    ((GridAdapter) CListGridImgTxtView.getGridView(this.gridView).getAdapter()).items = CListGridImgTxtView.getFeedItems(this.gridView);
                    ((BaseAdapter) CListGridImgTxtView.getGridView(this.gridView).getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                // Page 1 builds a new GridAdapter, which reads the feed list from the view in its
                // constructor.
                CListGridImgTxtView.getGridView(this.gridView).setAdapter(new GridAdapter(this.gridView, CListGridImgTxtView.getActivity(this.gridView)));
            }
        } else if (CListGridImgTxtView.getPageData(this.gridView).forumItems.size() > 0) {
            Iterator it2 = CListGridImgTxtView.getPageData(this.gridView).forumItems.iterator();
            while (it2.hasNext()) {
                CListGridImgTxtView.getForumItems(this.gridView).add((ForumItem) it2.next());
            }
            if (CListGridImgTxtView.getCurrentPage(this.gridView) > 1) {
                try {
                    ((GridImageAdapter) CListGridImgTxtView.getGridView(this.gridView).getAdapter()).items = CListGridImgTxtView.getForumItems(this.gridView);
                    ((BaseAdapter) CListGridImgTxtView.getGridView(this.gridView).getAdapter()).notifyDataSetChanged();
                } catch (Exception e2) {
                }
            } else {
                // Forum pages get a GridImageAdapter in the same way.
                CListGridImgTxtView.getGridView(this.gridView).setAdapter(new GridImageAdapter(this.gridView, CListGridImgTxtView.getActivity(this.gridView)));
            }
        }
        // Runs only after the merge, so GridScrollListener2 cannot start another page before this
        // one is in place.
        CListGridImgTxtView.setLoading(this.gridView, false);
        CListGridImgTxtView.getActivity(this.gridView).showListInfo(CListGridImgTxtView.getPageData(this.gridView));
        CListGridImgTxtView.getProgressDialog(this.gridView).dismiss();
    }
}
