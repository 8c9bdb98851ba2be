/*
 * Builds the ad popup on the UI thread after PhoneGapStartupTask finds the popup is due. It sets
 * the root view as content, creates a LinearLayout for the ad and configures the views that
 * PhoneGap's getters return. In display modes 0 and 1 it adds an ImageView and starts IconLoadTask
 * to fetch advInfo.url. IconLoadTask's onPostExecute later counts down the init latch that the
 * startup thread is waiting on.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.peldevik.client2791147.PhoneGap;

final class AdvPopupTask implements Runnable {

    final PhoneGapStartupTask startupTask;

    AdvPopupTask(PhoneGapStartupTask task) {
        startupTask = task;
    }

    public final void run() {
        startupTask.gap.setContentView(PhoneGap.getRootView(startupTask.gap));
        PhoneGap.setAdvLayout(startupTask.gap, new LinearLayout(startupTask.gap));
        PhoneGap.getAdvContainer(startupTask.gap).setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        PhoneGap.getAdvFrame(startupTask.gap).setGravity(Gravity.CENTER_HORIZONTAL |
                Gravity.CENTER_VERTICAL);
        PhoneGap.getAdvBar(startupTask.gap).setOrientation(LinearLayout.VERTICAL);
        PhoneGap.getAdvBox(startupTask.gap).setBackgroundColor(startupTask.gap.advInfo.backgroundColor);
        // The touch listener is attached only when advInfo.touchDismiss is set, so without it a
        // touch does not close the popup.
        if (startupTask.gap.advInfo.touchDismiss) {
            PhoneGap.getAdvWrapper(startupTask.gap).setOnTouchListener(new AdvTouchListener(this));
        }

        // Modes 0 and 1 both load the image, but only mode 0 later gets a click listener in
        // IconLoadTask.onPostExecute.
        switch (startupTask.gap.advInfo.displayMode) {
            case 0:
            case 1:
                PhoneGap.setAdvImage(startupTask.gap, new ImageView(startupTask.gap));
                PhoneGap.getAdvImageView(startupTask.gap).setLayoutParams(
                        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                PhoneGap.getAdvSlot(startupTask.gap).addView(PhoneGap.getAdvPicture(startupTask.gap));
                PhoneGap.getRootPane(startupTask.gap).addView(PhoneGap.getAdvBanner(startupTask.gap));
                // The activity is passed both as the PhoneGap and as the Context, and items is
                // carried along so that a click can open its first entry.
                new IconLoadTask(startupTask.gap, startupTask.gap, PhoneGap.getAdvIcon(startupTask.gap),
                        startupTask.gap.advInfo.items)
                        .execute(new String[] {
                            startupTask.gap.advInfo.url
                        });
                break;

            default:
                break;
        }
    }

}
