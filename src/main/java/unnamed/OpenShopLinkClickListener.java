/*
 * Sends the click to Navigator with the shop's linkAction when a network is available. Without a
 * connection nothing happens.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class OpenShopLinkClickListener implements View.OnClickListener
{
    private WeShopDetailPageView view;

    public OpenShopLinkClickListener(WeShopDetailPageView shopDetailPageView)
    {
        view = shopDetailPageView;
    }

    @Override
    public final void onClick(View v)
    {
        if (DensityUtil.isNetworkAvailable((Context) WeShopDetailPageView.getActivity(view)))
        {
            // The detail is looked up on each click rather than stored, so the latest loaded
            // shop's link is used.
            Navigator.navigate(WeShopDetailPageView.getActivity(view),
                    WeShopDetailPageView.getDetail(view).shop.linkAction, null);

        }
    }
}
