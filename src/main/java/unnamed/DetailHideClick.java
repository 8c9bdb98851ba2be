/*
 * Hides the goods detail panel of the message history view by sliding it up by the full screen
 * height over 500 ms. HistoryItemClick attaches this listener to the panel's close control each
 * time it shows the panel.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

final class DetailHideClick implements View.OnClickListener
{
  private HistoryItemClick owner;
  
  DetailHideClick(HistoryItemClick click)
  {
    this.owner = click;
  }
  
  @Override
  public final void onClick(View view)
  {
    TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -1 * this.owner.outer.context.screenHeight);
    animation.setDuration(500L);
    WeShopMessageHistroyListView.getDetailLayout(this.owner.outer.view).startAnimation(animation);
    // GONE is set right after the animation starts.
    WeShopMessageHistroyListView.getDetailLayout(this.owner.outer.view).setVisibility(View.GONE);
  }
}
