/*
 * Click handler that navigates to the action item of the detail's first link (index 0, cast to
 * LinkItem); the links list must hold at least one entry.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class FirstItemClickListener3 implements View.OnClickListener {
    private WeShopDetailPageView view;

    public FirstItemClickListener3(WeShopDetailPageView detailPageView) {
        this.view = detailPageView;
    }

    @Override
    public final void onClick(View v) {
        Navigator.navigate(WeShopDetailPageView.getActivity(this.view), ((LinkItem) WeShopDetailPageView.getDetail(this.view).links.get(0)).actionItem, null);
    }
}
