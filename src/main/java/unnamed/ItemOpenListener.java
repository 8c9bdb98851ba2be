/*
 * Click handler that navigates from the adapter's context to its single ActionItem with no inner
 * item, whatever the item's type.
 */
package unnamed;

import android.view.View;

final class ItemOpenListener implements View.OnClickListener
{
    private ActionItem    item;
    private ItemGridAdapter adapter;

    ItemOpenListener(ItemGridAdapter adapter, ActionItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View v)
    {
        Navigator.navigate(adapter.context, item, (InnerItem) null);
    }
}
