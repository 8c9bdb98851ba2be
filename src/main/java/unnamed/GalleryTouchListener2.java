/*
 * Touch listener that sets the owning gallery's slot in the page layout's flag list to true while
 * a finger is down or moving, and to false on release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.component.ModulePageLayout;

final class GalleryTouchListener2 implements View.OnTouchListener
{
    private ModuleGalleryLayout owner;
  GalleryTouchListener2(ModuleGalleryLayout owner, ModulePageLayout layout)
  {
      this.owner = owner;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Other actions, such as cancel, leave the flag unchanged.
    if ((paramMotionEvent.getAction() != MotionEvent.ACTION_DOWN) && (paramMotionEvent.getAction() != MotionEvent.ACTION_MOVE))
    {
      if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
        ModulePageLayout.getFlags(owner.pageLayout).set(owner.index, Boolean.valueOf(false));
    }
    else
      ModulePageLayout.getFlags(owner.pageLayout).set(owner.index, Boolean.valueOf(true));
    // Returning false lets the gallery still receive the touch and handle scrolling itself.
    return false;
  }
}
