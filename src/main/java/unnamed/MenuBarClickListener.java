/*
 * Click handler that calls toggle on the given menu bar each time its view is clicked.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.BaseMenuBar;

public final class MenuBarClickListener implements android.view.View.OnClickListener {
	  private BaseMenuBar menuBar;

	  public MenuBarClickListener(BaseMenuBar bar) {
	    this.menuBar = bar;
	  }

	  public final void onClick(View view) {
	    this.menuBar.toggle();
	  }
}
