/*
 * Posted by ShopSearchTask after a successful search to update the list on the handler's thread.
 * It dismisses the progress dialog and shows the view's current rows.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopShopHomeView;

final class ShopSearchSuccessTask implements Runnable {
    private ShopSearchTask task;

    ShopSearchSuccessTask(ShopSearchTask shopSearchTask) {
        task = shopSearchTask;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.getProgressDialog(task.homeView).dismiss();
        // The first result builds a ShopHomeListAdapter and attaches it; later results reuse that
        // adapter by swapping its items and notifying.
        if (WeShopShopHomeView.getAdapter(task.homeView) == null) {
            WeShopShopHomeView.setAdapter(task.homeView, new ShopHomeListAdapter(
                    task.homeView,
                    WeShopShopHomeView.getActivity(task.homeView),
                    WeShopShopHomeView.getRows(task.homeView)
            )
            );
            WeShopShopHomeView.getListView(task.homeView).setAdapter(WeShopShopHomeView.getAdapter(task.homeView));
        } else {
            WeShopShopHomeView.getAdapter(task.homeView).setItems(WeShopShopHomeView.getRows(task.homeView));
            WeShopShopHomeView.getAdapter(task.homeView).notifyDataSetChanged();
            // The new-search flag is cleared only on the reuse path.
            if (WeShopShopHomeView.isNewSearch(task.homeView)) {
                WeShopShopHomeView.setNewSearch(task.homeView, false);
            }
        }
    }
}
