/*
 * Opens the options page as an action item built in place: id 700, type 3 with params "3", parent
 * 0, full screen, and titled from the option string.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.R;

final class OptionClickListener implements View.OnClickListener 
{
	private OptionListAdapter parent;
	
	OptionClickListener(OptionListAdapter parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) 
	{
		ActionItem item = new ActionItem();
		item.id = 700;
		item.title = parent.activity.getString(R.string.option);
		item.parentId = 0;
		item.type = 3;
		item.params = "3";
		item.fullScreen = true;
		Navigator.openActionItem(parent.activity, item, null);
	}
}
