/*
 * Click handler that navigates to the detail item's action item, but only when DensityUtil reports
 * the network as available; otherwise the click does nothing and shows no message.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class LoginCheckedLinkClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public LoginCheckedLinkClickListener(WeShopDetailPageView detailPageView) {
        this.view = detailPageView;
    }

    @Override
    public final void onClick(View v) {
        if (DensityUtil.isNetworkAvailable((Context) WeShopDetailPageView.getActivity(this.view))) {
            Navigator.navigate(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetail(this.view).item.actionItem, null);
        }
    }
}
