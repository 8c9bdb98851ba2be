/*
 * Keeps the menu bar's flags in step with its show animation: animating is set at the start, and
 * only at the end is the menu marked shown.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import org.peldevik.client2791147.view.BaseMenuBar;

public final class MenuShowAnimListener implements AnimationListener {
	  private BaseMenuBar menuBar;

	  public MenuShowAnimListener(BaseMenuBar bar) {
	    this.menuBar = bar;
	  }

	  public final void onAnimationRepeat(Animation animation) {
	  }

	  public final void onAnimationStart(Animation animation) {
	    BaseMenuBar.setAnimating(this.menuBar, true);
	  }

	  public final void onAnimationEnd(Animation animation) {
	    // Shown is set before animating is cleared, so once animating reads false the menu state
	    // is already final.
	    BaseMenuBar.setMenuShown(this.menuBar, true);
	    BaseMenuBar.setAnimating(this.menuBar, false);
	  }
}
