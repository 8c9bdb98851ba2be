/*
 * Any touch cancels the main activity's pending overlay-hide callback and hides the overlay at
 * once; returning true consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.main;

public final class HideOverlayTouchListener implements View.OnTouchListener
{
    private main mainActivity;

    public HideOverlayTouchListener(main activity)
    {
        mainActivity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event)
    {
        main.getHandler().removeCallbacks(main.getHideRunnable(mainActivity));
        main.getOverlayView(mainActivity).setVisibility(View.GONE);
        return true;
    }
}
