/*
 * Posted by PhoneGapStartupTask once the popup image has loaded; it schedules the task from
 * PhoneGap.getHideAdTask to run after advInfo.delayMillis milliseconds.
 */
package unnamed;

import org.peldevik.client2791147.PhoneGap;

final class AdvPopupShowRunnable implements Runnable {
    private PhoneGapStartupTask startupTask;

    AdvPopupShowRunnable(PhoneGapStartupTask task) {
        startupTask = task;
    }

    public final void run() {
        startupTask.gap.handler.postDelayed(PhoneGap.getHideAdTask(startupTask.gap),
                startupTask.gap.advInfo.delayMillis);
    }

}
