/*
 * Opens the shop's link action through Navigator, but only when DensityUtil reports a network
 * connection; offline the click does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class OpenLinkClickListener implements View.OnClickListener
{
    private WeShopDetailPageView view;


    public OpenLinkClickListener(WeShopDetailPageView shopDetailPageView)
    {
        view = shopDetailPageView;
    }

    @Override
    public final void onClick(View view2)
    {
        if (DensityUtil.isNetworkAvailable((Context) WeShopDetailPageView.getActivity(view)))
        {
            // The link action is read from the detail at click time, so it follows whatever detail
            // is currently loaded.
            Navigator.navigate(WeShopDetailPageView.getActivity(view),
                    WeShopDetailPageView.getDetail(view).shop.linkAction, null);

        }
    }
}
