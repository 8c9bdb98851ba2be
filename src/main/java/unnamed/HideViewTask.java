/*
 * Posted as a Runnable, it sets the personal center view's progress bar to GONE, which also frees
 * its layout space, unlike INVISIBLE.
 */
package unnamed;

import android.view.View;
import org.peldevik.client2791147.view.WeShopPersonalCenterView;

/**
 * Hides the progress bar.
 */
public final class HideViewTask
        implements Runnable {
    public HideViewTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    public final void run() {
        WeShopPersonalCenterView.getProgressBar(this.view).setVisibility(View.GONE);
    }

    private WeShopPersonalCenterView view;
}
