/*
 * Runnable that only calls the personal center view's refreshTime, the same as ReloadTask.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

public final class ViewRefreshTask
        implements Runnable {
    public ViewRefreshTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    public final void run() {
        WeShopPersonalCenterView.refreshTime(this.view);
    }

    private WeShopPersonalCenterView view;
}
