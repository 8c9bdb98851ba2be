/*
 * Pages the grid as the user scrolls. When the last item comes into view, it advances the view's
 * page, shows the progress dialog and runs the load task on a new thread, appending rather than
 * replacing.
 */
package unnamed;

import android.widget.AbsListView;

import org.peldevik.client2791147.view.CListGridImgTxtView;

public final class GridScrollListener2 implements AbsListView.OnScrollListener {
    private CListGridImgTxtView gridView;

    public GridScrollListener2(CListGridImgTxtView cListGridImgTxtView) {
        this.gridView = cListGridImgTxtView;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the end of the list has been reached
        if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != CListGridImgTxtView.getLastFirstVisible(this.gridView) && CListGridImgTxtView.getCurrentPage(this.gridView) < CListGridImgTxtView.getPageCount(this.gridView) && !CListGridImgTxtView.isLoading(this.gridView)) {
            // All five checks must hold: the list is longer than the visible part, its end is
            // visible, the first visible position differs from the last one recorded, more pages
            // remain, and no load is running. For example, 20 items with 8 visible starting at 12
            // pass the first two checks. Recording firstVisibleItem stops repeated scroll
            // callbacks at the same spot from requesting the page again.
            CListGridImgTxtView.setLastFirstVisible(this.gridView, firstVisibleItem);
            // Clearing this flag makes GridDataUpdater append the new page instead of replacing
            // the list.
            CListGridImgTxtView.setClearOnLoad(this.gridView, false);
            CListGridImgTxtView.nextPage(this.gridView);
            CListGridImgTxtView.getProgressDialog(this.gridView).show();
            new Thread(CListGridImgTxtView.getLoadTask(this.gridView)).start();
        }
    }
}
