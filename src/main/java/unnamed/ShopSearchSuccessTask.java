package unnamed;

import org.peldevik.client2791147.view.WeShopShopHomeView;

final class ShopSearchSuccessTask implements Runnable {
    private ShopSearchTask task;

    ShopSearchSuccessTask(ShopSearchTask shopSearchTask) {
        task = shopSearchTask;
    }

    /**
     * On the first result the adapter is created and attached; later results reuse it and only
     * swap in o's items and refresh.
     */
    @Override
    public final void run() {
        WeShopShopHomeView.m(task.homeView).dismiss();
        if (WeShopShopHomeView.n(task.homeView) == null) {
            WeShopShopHomeView.a(task.homeView, new ShopHomeListAdapter(
                    task.homeView,
                    WeShopShopHomeView.b(task.homeView),
                    WeShopShopHomeView.o(task.homeView)
            )
            );
            WeShopShopHomeView.l(task.homeView).setAdapter(WeShopShopHomeView.n(task.homeView));
        } else {
            WeShopShopHomeView.n(task.homeView).setItems(WeShopShopHomeView.o(task.homeView));
            WeShopShopHomeView.n(task.homeView).notifyDataSetChanged();
            if (WeShopShopHomeView.p(task.homeView)) {
                WeShopShopHomeView.a(task.homeView, false);
            }
        }
    }
}
