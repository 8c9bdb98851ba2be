/*
 * Posted by ShopSearchTask when the server answers with success false. It dismisses the progress
 * dialog and shows the header's message.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopShopHomeView;

final class ShopSearchFailureTask implements Runnable {
    private ShopSearchResponse result;
    private ShopSearchTask task;

    ShopSearchFailureTask(ShopSearchTask shopSearchTask,
                          ShopSearchResponse shopSearchResponse) {
        task = shopSearchTask;
        result = shopSearchResponse;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.getProgressDialog(task.homeView).dismiss();
        WeShopShopHomeView.showMessage(task.homeView, WeShopShopHomeView.getActivity(task.homeView), result.header.message);
        // With no adapter created yet, the list is explicitly given a null adapter and stays
        // empty.
        if (WeShopShopHomeView.getAdapter(task.homeView) == null) {
            WeShopShopHomeView.getListView(task.homeView).setAdapter(null);
        }
    }
}
