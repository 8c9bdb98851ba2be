package unnamed;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class TaskCancelListener implements ActionCallback {
    private WeShopDetailPageView view;

    public TaskCancelListener(WeShopDetailPageView detailPageView) {
        this.view = detailPageView;
    }

    @Override
    public final void invoke() {
        // Each of the helper and connector is cancelled with cancel(true) if present, and the
        // gallery's scroll thread is interrupted. A null one is skipped.
        if (WeShopDetailPageView.getHelper(view) != null) {
            WeShopDetailPageView.getHelper(view).cancel(true);
        }
        if (WeShopDetailPageView.getConnector(view) != null) {
            WeShopDetailPageView.getConnector(view).cancel(true);
        }
        if (WeShopDetailPageView.getScrollThread(view) != null) {
            WeShopDetailPageView.getScrollThread(view).interrupt();
        }
    }
}
