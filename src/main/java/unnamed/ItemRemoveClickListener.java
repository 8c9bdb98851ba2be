/*
 * Click handler on a full-list row: it navigates with the item's first action and then, in some
 * cases, drops the row.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListFullView;

final class ItemRemoveClickListener implements View.OnClickListener
{
	private FullListAdapter parent;
    private ForumItem item;
    
    ItemRemoveClickListener(FullListAdapter parent, ForumItem item)
    {
	    this.parent = parent;
	    this.item = item;
    }

	@Override
    public final void onClick(View v)
	{
		Navigator.navigate(parent.activity, item.actions.get(0), null);
		// The row is removed when the action type is 402, or when the item type is 4 with action
		// mode 1; the list is rebound with a new FullListAdapter so the row disappears.
		if (item.actions.get(0).type == 402 || (item.type == 4 && item.actions.get(0).mode == 1))
		{
			CListFullView.getForumItems(parent.listView).remove(item);
			CListFullView.getListView(parent.listView).setAdapter(new FullListAdapter(parent.listView, parent.activity, CListFullView.getInflater(parent.listView), CListFullView.getForumItems(parent.listView)));
		}
    }
}
