/*
 * A ShowCallback whose invoke starts loading the grid view through
 * CListGridImgTxtView.startLoading; it holds no other state.
 */
package unnamed;

import org.peldevik.client2791147.view.CListGridImgTxtView;

public final class GridLoadCallback implements ShowCallback {
    private CListGridImgTxtView gridView;

    public GridLoadCallback(CListGridImgTxtView cListGridImgTxtView) {
        this.gridView = cListGridImgTxtView;
    }

    @Override
    public final void invoke() {
        CListGridImgTxtView.startLoading(this.gridView);
    }
}
