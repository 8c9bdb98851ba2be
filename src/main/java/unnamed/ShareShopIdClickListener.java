/*
 * Opens the shop itself. A click builds an action item of type 200010 whose params are "&shopId="
 * plus the shopId of the current detail, and passes it to Navigator.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class ShareShopIdClickListener implements View.OnClickListener
{
    private WeShopDetailPageView view;


    public ShareShopIdClickListener(WeShopDetailPageView shopDetailPageView)
    {
        view = shopDetailPageView;
    }

    @Override
    public final void onClick(View v)
    {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 200010;
        actionItem.params = "&shopId=" + WeShopDetailPageView.getDetail(view).shop.shopId;
        Navigator.navigate(WeShopDetailPageView.getActivity(view), actionItem, null);

    }
}
