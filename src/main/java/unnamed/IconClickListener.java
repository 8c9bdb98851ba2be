/*
 * Handles a click on the popup image; IconLoadTask attaches this listener only in display mode 0.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.PhoneGap;

final class IconClickListener implements View.OnClickListener {
    private IconLoadTask task;

    IconClickListener(IconLoadTask task) {
        this.task = task;
    }

    public final void onClick(View v) {
        // If the item list is empty the click does nothing and the popup stays. Otherwise the
        // first item is opened, the pending hide task is cancelled, the popup is hidden and the
        // load latch is counted down.
        if (task.items.size() > 0) {
            Navigator.openActionItem(task.gap, (ActionItem) task.items.get(0), null);
            task.gap.handler.removeCallbacks(PhoneGap.getHideAdTask(task.gap));
            PhoneGap.getAdvPane(task.gap).setVisibility(View.GONE);
            PhoneGap.getLoadLatch().countDown();
        }
    }
}
