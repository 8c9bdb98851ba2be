/*
 * Click handler on a full-list row that passes the item's whole action list to
 * Navigator.openActions, using the adapter's activity.
 */
package unnamed;

import android.view.View;

final class ParentItemOpenListener implements View.OnClickListener
{
	private FullListAdapter parent;
    private ForumItem item;
    
    ParentItemOpenListener(FullListAdapter parent, ForumItem item)
    {
	    this.parent = parent;
	    this.item = item;
    }

	@Override
    public final void onClick(View v)
	{
		Navigator.openActions(parent.activity, item.actions, null);
    }
}
