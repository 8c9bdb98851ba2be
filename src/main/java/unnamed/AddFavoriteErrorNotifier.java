/*
 * Posted to the detail page's handler by FavoriteToggleTask when an add-favorite request reports
 * failure; shows the response's status message in the page's message dialog.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopDetailPageView;

final class AddFavoriteErrorNotifier implements Runnable {
    private FavoriteToggleTask task;
    private FetchResult response;

    AddFavoriteErrorNotifier(FavoriteToggleTask t, FetchResult r) {
        task = t;
        response = r;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.showMessageDialog(task.parent.view,
                WeShopDetailPageView.getActivity(task.parent.view), response.status.message);
    }
}
