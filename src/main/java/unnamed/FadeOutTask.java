/*
 * Runnable that fades the main activity's launch view from fully opaque to fully transparent over
 * one second. Right after starting the fade, it sets the view to GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import org.peldevik.client2791147.main;

public final class FadeOutTask
  implements Runnable
{
  private main activity;

  public FadeOutTask(main activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
    localAlphaAnimation.setDuration(1000L);
    main.getLaunchView(activity).startAnimation(localAlphaAnimation);
    main.getLaunchView(activity).setVisibility(View.GONE);
  }
}
