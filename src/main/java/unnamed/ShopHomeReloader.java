/*
 * Runnable that reloads the shop home by calling WeShopShopHomeView.loadSearchPage for its view;
 * it holds no other state.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopShopHomeView;

// 商家主页重新加载线程
public final class ShopHomeReloader implements Runnable {
    private WeShopShopHomeView view;

    public ShopHomeReloader(WeShopShopHomeView weShopShopHomeView) {
        view = weShopShopHomeView;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.loadSearchPage(view);// 重新加载商家主页
    }
}
