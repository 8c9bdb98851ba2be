/*
 * Click handler that navigates to the action item of the detail's second link (index 1, cast to
 * LinkItem); the links list must hold at least two entries.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class SecondItemClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public SecondItemClickListener(WeShopDetailPageView detailPageView) {
        this.view = detailPageView;
    }

    @Override
    public final void onClick(View v) {
        Navigator.navigate(WeShopDetailPageView.getActivity(this.view), ((LinkItem) WeShopDetailPageView.getDetail(this.view).links.get(1)).actionItem, null);
    }
}
