/*
 * Opens a grid item on click. Type 260 opens only when the network is available, passing "1" when
 * the config hides the account and "0" otherwise. Every other type, including 250, uses plain
 * navigation with no inner item.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.main;

final class ItemActionListener implements View.OnClickListener
{
    private ActionItem    item;
    private ItemGridAdapter adapter;

    ItemActionListener(ItemGridAdapter adapter, ActionItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View v)
    {
        if ((item.type == 250) || (item.type == 260))
        {
            if (item.type == 260)
            {
                // With no network the click does nothing and shows no message.
                if (DensityUtil.isNetworkAvailable(adapter.context))
                {
                    if (main.getConfig(adapter.activity).hideAccount)
                    {
                        Navigator.navigate(adapter.activity, item, "1", null, null);
                    }
                    else
                    {
                        Navigator.navigate(adapter.activity, item, "0", null, null);
                    }
                }
            }
            else
            {
                Navigator.navigate(adapter.context, item, (InnerItem) null);
            }
        }
        else
        {
            Navigator.navigate(adapter.context, item, (InnerItem) null);
        }
    }
}
