/*
 * Opens a user page. A click builds an action item of type 200009 whose params are "&hpUid=" plus
 * the shop's userId rather than its homepageUid, and passes it to Navigator.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class ShareUserClickListener implements View.OnClickListener
{
    private WeShopDetailPageView view;


    public ShareUserClickListener(WeShopDetailPageView shopDetailPageView)
    {
        view = shopDetailPageView;
    }

    @Override
    public final void onClick(View v)
    {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 200009;
        actionItem.params = "&hpUid=" + WeShopDetailPageView.getDetail(view).shop.userId;
        Navigator.navigate(WeShopDetailPageView.getActivity(view), actionItem, null);

    }
}
