/*
 * Runnable wrapper whose run calls WeShopShopHomeView.loadSearchPage on the view it was built
 * with, and does nothing else.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopShopHomeView;

// 商家主页加载线程
public final class ShopHomeLoader implements Runnable {
    private WeShopShopHomeView view;

    public ShopHomeLoader(WeShopShopHomeView weShopShopHomeView) {
        view = weShopShopHomeView;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.loadSearchPage(view);
    }
}
