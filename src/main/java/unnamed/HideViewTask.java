package unnamed;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

/**
 * Hides the progress bar. 8 is View.GONE.
 */
public final class HideViewTask
        implements Runnable {
    public HideViewTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    public final void run() {
        WeShopPersonalCenterView.getProgressBar(this.view).setVisibility(8);
    }

    private WeShopPersonalCenterView view;
}
