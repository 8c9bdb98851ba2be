/*
 * Navigates to the user page of one favorite entry. A click builds an action item of type 200009
 * whose params are "&hpUid=" plus the entry's userId, and passes it to Navigator with the
 * adapter's activity.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

final class DetailImageClickListener implements View.OnClickListener
{
    private DetailImageAdapter2 adapter;
    private FavoriteEntry item;

    DetailImageClickListener(DetailImageAdapter2 adapter, FavoriteEntry item)
    {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public final void onClick(View view)
    {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 200009;
        actionItem.params = "&hpUid=" + item.userId;
        Navigator.navigate(WeShopDetailPageView.getActivity(adapter.view), actionItem, null);

    }
}
