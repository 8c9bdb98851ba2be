/*
 * Supplies square image tiles for a list of FavoriteEntry items on the shop detail page. Each tile
 * loads the entry's image and, when tapped, opens that entry's user page through
 * DetailImageClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class DetailImageAdapter2 extends BaseAdapter
{
    /**
     * Package-visible so DetailImageClickListener can reach the activity through the adapter.
     */
    final WeShopDetailPageView view;
    private ArrayList items;

    public DetailImageAdapter2(WeShopDetailPageView shopDetailPageView, ArrayList imgs)
    {
        view = shopDetailPageView;
        items = imgs;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int postion)
    {
        // The id is simply the position.
        return postion;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup list)
    {
        // Items must be FavoriteEntry instances; a null entry returns convertView exactly as it
        // was passed in.
        FavoriteEntry item = (FavoriteEntry) items.get(position);
        if (item != null)
        {
            // A new ImageView is built on every call, and convertView is not reused.
            ImageView image = new ImageView(WeShopDetailPageView.getActivity(view));
            // Each tile is square with a side of one eighth of the screen width, e.g. 90 px on a
            // 720 px wide screen. The load below asks for one eighth of the favorite layout's
            // current width instead.
            AbsListView.LayoutParams params =
                    new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(view).screenWidth / 8,
                            WeShopDetailPageView.getActivity(view).screenWidth / 8);
            image.setLayoutParams(params);
            WeShopDetailPageView.getActivity(view).actionManager.loadImage(WeShopDetailPageView.getActivity(view), item.imageUrl, image, null, WeShopDetailPageView.getFavLayout(view).getWidth() /8,
            		WeShopDetailPageView.getFavLayout(view).getWidth() / 8, null, 0);
            image.setOnClickListener(new DetailImageClickListener(this, item));
            convertView = image;
        }
        return convertView;
    }
}
