/*
 * Tracks a ClassifyView fade animation. The holder's animating flag is set while the animation
 * runs. When it ends, the list is marked not shown, the flag is cleared and the adapter is
 * refreshed so the rows redraw.
 */
package unnamed;

import android.view.animation.Animation;

final class FadeAnimationListener
  implements Animation.AnimationListener
{
  private ClassifyView holder;

  FadeAnimationListener(ClassifyView paramClassifyView)
  {
    this.holder = paramClassifyView;
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
    this.holder.animating = true;
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    this.holder.shown = false;
    this.holder.animating = false;
    this.holder.adapter.notifyDataSetChanged();
  }
}
