/*
 * Click handler that runs the menu bar's callback through BaseMenuBar and does nothing when no
 * callback is set.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.BaseMenuBar;

final class MenuBarClickListener2 implements View.OnClickListener
{
	private MenuBarAdapter owner;
	
	MenuBarClickListener2(MenuBarAdapter owner)
	{
		this.owner = owner;
	}

	@Override
    public final void onClick(View v)
	{
		if (BaseMenuBar.getCallback(this.owner.menuBar) != null)
			BaseMenuBar.getCallback(this.owner.menuBar).invoke();
    }
}
