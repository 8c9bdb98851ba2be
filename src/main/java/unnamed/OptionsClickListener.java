/*
 * Click handler that hides the menu bar first and then opens the owning activity's options menu.
 */
package unnamed;

import android.view.View;

final class OptionsClickListener implements View.OnClickListener
{
	private MenuBarAdapter owner;
	
	OptionsClickListener(MenuBarAdapter owner)
	{
		this.owner = owner;
	}

	@Override
    public final void onClick(View v)
	{
	    owner.menuBar.hide();
		owner.activity.openOptionsMenu();
    }
}
