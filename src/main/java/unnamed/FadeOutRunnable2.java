/*
 * Fades out the row holding the tapped delete view over 500 ms and leaves all list changes to the
 * animation listener.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

final class FadeOutRunnable2 implements Runnable
{
	   final DeleteCartItemTask task;
	   FadeOutRunnable2(DeleteCartItemTask t)
	   {
	    task = t;
	   }
	   public final void run()
	   {
	    // The row is taken as the tapped view's third ancestor, so this depends on how deeply the
	    // row layout nests it.
	    View view1 = (View)task.confirmListener.view.getParent().getParent().getParent();
	    AlphaAnimation animation = new AlphaAnimation(1, 0);
	    animation.setDuration(500);
	    animation.setAnimationListener(new FadeOutAnimationListener(this));
	    view1.startAnimation(animation);
	   }
	  }
