/*
 * A RefreshCallback whose onRefresh shows the list info for the grid view's current page data on
 * its activity, without fetching anything.
 */
package unnamed;

import org.peldevik.client2791147.view.CListGridImgTxtView;

public final class GridRefreshCallback2 implements RefreshCallback {
    private CListGridImgTxtView gridView;

    public GridRefreshCallback2(CListGridImgTxtView cListGridImgTxtView) {
        this.gridView = cListGridImgTxtView;
    }

    @Override
    public final void onRefresh() {
        CListGridImgTxtView.getActivity(this.gridView).showListInfo(CListGridImgTxtView.getPageData(this.gridView));
    }
}
