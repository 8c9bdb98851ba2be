/*
 * Runs the startup sequence and must run off the UI thread, because it blocks on two latches that
 * work posted to the handler counts down. It decides whether the ad popup is due and then waits on
 * the init latch until the image load ends or the popup is skipped. If an image was shown, it
 * schedules hiding and records the time. It then posts plugin registration, waits on the load
 * latch until the popup is gone or was never shown, and finally posts the URL load.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.peldevik.client2791147.PhoneGap;

public final class PhoneGapStartupTask implements Runnable {
    final PhoneGap gap;

    public PhoneGapStartupTask(PhoneGap phoneGap) {
        this.gap = phoneGap;
    }

    @Override
    public final void run() {
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        SharedPreferences prefs = this.gap.getSharedPreferences("login",
                Activity.MODE_PRIVATE);
        PhoneGap.setAdvLoader(this.gap, new AdvPrefsStore(prefs));
        try {
            if (this.gap.advInfo != null) {
                // parse the last popup date string back to Date
                Date nextDate = format.parse(PhoneGap.getAdvLoader(gap).getString(
                        "LastAdvPopupDate", "1900-01-01 00:00:00"));
                // calculate when the ad should pop up again
                nextDate.setTime(nextDate.getTime() + gap.advInfo.intervalMinutes * 1000 * 60);
                // For a stored time T and intervalMinutes of 30, the popup is due once now is
                // later than T plus 1,800,000 ms. The 1900 default makes the popup due when no
                // time has been stored.
                if (nextDate.before(now)) {
                    this.gap.handler.post(new AdvPopupTask(this));
                } else {
                    // No popup will load here, so the init latch is released now instead of by
                    // IconLoadTask.
                    PhoneGap.getInitLatch().countDown();
                }
            } else {
                PhoneGap.getInitLatch().countDown();
            }
            PhoneGap.getInitLatch().await();
            // IconLoadTask marks the page loaded only when it got a bitmap. Otherwise the load
            // latch is released here, since no popup is showing that could be dismissed.
            if (PhoneGap.isPageLoaded(this.gap)) {
                this.gap.handler.post(new AdvPopupShowRunnable(this));
                // The popup time is stored only when an image was actually shown.
                PhoneGap.getAdvLoader(gap).putString("LastAdvPopupDate",
                        format.format(now));
            } else {
                PhoneGap.getLoadLatch().countDown();
            }
            this.gap.handler.post(new PluginRegisterRunnable(this));
            // Blocks until the touch listener, the icon click, FadeOutRunnable or the branch above
            // counts down the load latch.
            PhoneGap.getLoadLatch().await();
            this.gap.handler.post(new UrlLoadRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
