/*
 * Highlights a grid item while it has focus by switching its background between the
 * listcolor_press and listcolor1 colours.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.MyGridImageTextItem;

public final class GridItemFocusListener implements View.OnFocusChangeListener {
   /**
    * The item argument is not kept; the colour goes to whichever view reports the change.
    */
   public GridItemFocusListener(MyGridImageTextItem myGridImageTextItem){
   }

  public final void onFocusChange(View paramView, boolean paramBoolean) {
    if (paramBoolean)
      paramView.setBackgroundColor(paramView.getResources().getColor(R.color.listcolor_press));
    else
      paramView.setBackgroundColor(paramView.getResources().getColor(R.color.listcolor1));
  }
}
