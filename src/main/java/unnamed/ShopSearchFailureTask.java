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

    /**
     * Shows the server message. The list is cleared only if no adapter was ever created, so
     * earlier results stay visible.
     */
    @Override
    public final void run() {
        WeShopShopHomeView.m(task.homeView).dismiss();
        WeShopShopHomeView.a(task.homeView, WeShopShopHomeView.b(task.homeView), result.header.message);
        if (WeShopShopHomeView.n(task.homeView) == null) {
            WeShopShopHomeView.l(task.homeView).setAdapter(null);
        }
    }
}
