/*
 * Keeps the menu bar's flags in step with its hide animation: animating is set at the start, and
 * only at the end is the menu marked hidden.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import org.peldevik.client2791147.view.BaseMenuBar;

public final class MenuHideAnimListener implements AnimationListener {
	  private BaseMenuBar menuBar;

	  public MenuHideAnimListener(BaseMenuBar bar) {
	    this.menuBar = bar;
	  }

	  public final void onAnimationRepeat(Animation animation) {
	  }

	  public final void onAnimationStart(Animation animation) {
	    BaseMenuBar.setAnimating(this.menuBar, true);
	  }

	  public final void onAnimationEnd(Animation animation) {
	    // Shown is cleared before animating, so once animating reads false the menu state is
	    // already final.
	    BaseMenuBar.setMenuShown(this.menuBar, false);
	    BaseMenuBar.setAnimating(this.menuBar, false);
	  }
}
