/*
 * Click handler that navigates to the action item of the detail's third link (index 2, cast to
 * LinkItem); the links list must hold at least three entries.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class ThirdItemClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public ThirdItemClickListener(WeShopDetailPageView detailPageView) {
        this.view = detailPageView;
    }

    @Override
    public final void onClick(View v) {
        Navigator.navigate(WeShopDetailPageView.getActivity(this.view), ((LinkItem) WeShopDetailPageView.getDetail(this.view).links.get(2)).actionItem, null);
    }
}
