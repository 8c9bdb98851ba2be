/*
 * Fades the view from getAdvRow from full opacity to transparent over 1000 ms and sets the view
 * from getAdvArea to GONE. It then counts down the load latch so the startup thread can continue.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import org.peldevik.client2791147.PhoneGap;

public final class FadeOutRunnable implements Runnable {
    private PhoneGap gap;

    public FadeOutRunnable(PhoneGap phoneGap) {
        gap = phoneGap;
    }

    public final void run() {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(1000L);
        PhoneGap.getAdvRow(gap).startAnimation(animation);
        PhoneGap.getAdvArea(gap).setVisibility(View.GONE);
        PhoneGap.getLoadLatch().countDown();
    }
}
