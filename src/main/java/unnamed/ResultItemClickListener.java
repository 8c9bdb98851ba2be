/*
 * Click handler for a menu bar entry: it hides the menu bar, then navigates to the entry's action
 * from the owning activity.
 */
package unnamed;

import android.view.View;

final class ResultItemClickListener implements View.OnClickListener
{
	private ActionItem item;
	private MenuBarAdapter owner;
	
	ResultItemClickListener(MenuBarAdapter owner, ActionItem item)
	{
		this.owner = owner;
		this.item = item;
	}

	@Override
    public final void onClick(View v)
	{
		this.owner.menuBar.hide();
		Navigator.navigate(this.owner.activity, this.item, null);
    }
}
