/*
 * Turns the detail panel's arrow during the slide-in animation that HistoryItemClick starts: to
 * 180 degrees when the animation begins and to 360 when it ends. View.setRotation exists only from
 * API level 11, so older devices skip the rotation.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

final class DetailAnimationListener implements Animation.AnimationListener
{
  private HistoryItemClick owner;
  
  DetailAnimationListener(HistoryItemClick click)
  {
    this.owner = click;
  }
  
  @Override
  public final void onAnimationEnd(Animation animation)
  {
    if (Build.VERSION.SDK_INT >= 11)
      WeShopMessageHistroyListView.getDetailArrow(this.owner.outer.view).setRotation(360.0F);
  }
  
  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }
  
  @Override
  public final void onAnimationStart(Animation animation)
  {
    if (Build.VERSION.SDK_INT >= 11)
      WeShopMessageHistroyListView.getDetailArrow(this.owner.outer.view).setRotation(180.0F);
  }
}
