/*
 * Closes the popup on any touch by cancelling the pending hide task and hiding the view with GONE.
 * It then counts down the load latch, which lets the startup thread go on to load the page URL.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.PhoneGap;

final class AdvTouchListener implements View.OnTouchListener {
    private AdvPopupTask task;

    AdvTouchListener(AdvPopupTask popupTask) {
        this.task = popupTask;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        task.startupTask.gap.handler.removeCallbacks(PhoneGap.getHideAdTask(task.startupTask.gap));
        PhoneGap.getAdvHolder(task.startupTask.gap).setVisibility(View.GONE);
        PhoneGap.getLoadLatch().countDown();
        // Returning true consumes the touch event.
        return true;
    }
}
