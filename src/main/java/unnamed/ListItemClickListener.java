/*
 * Opens the action of a tapped list row. It picks the first action marked isDefault, or the first
 * action if none is marked, and passes the whole item along as an InnerItem when the row has more
 * than one action.
 */
package unnamed;

import android.view.View;

final class ListItemClickListener implements android.view.View.OnClickListener {

	public final void onClick(View view)
	{
		// A row with a null or empty action list does nothing on tap.
		if (item.actionItems != null && item.actionItems.size() > 0)
		{
			ActionItem actionitem = item.actionItems.get(0);
			for (int i = 0; i < item.actionItems.size(); i++)
			{
				if (!item.actionItems.get(i).isDefault)
					continue;
				actionitem = item.actionItems.get(i);
				break;
			}

			if (item.actionItems.size() > 1)
			{
				InnerItem inneritem = new InnerItem(true, null, item);
				Navigator.navigate(adapter.context, actionitem, inneritem);
			} else
			if (item.actionItems.size() == 1 && actionitem != null)
				Navigator.navigate(adapter.context, actionitem, null);
		}
	}

	private ModuleListAdapter adapter;
	private ChannelInfo item;

	ListItemClickListener(ModuleListAdapter h, ChannelInfo item)
	{
		super();
		adapter = h;
		this.item = item;
	}
}
