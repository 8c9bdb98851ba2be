/*
 * Runnable holding a layout parameter object and a home view. When run, it sets those parameters
 * on the view's search box, so a handler can apply the size change later.
 */
package unnamed;

import android.widget.RelativeLayout;

import org.peldevik.client2791147.view.WeShopShopHomeView;

public final class ShopSearchLayoutUpdater implements Runnable {
    private RelativeLayout.LayoutParams params;

    private WeShopShopHomeView view;

    public ShopSearchLayoutUpdater(WeShopShopHomeView weShopShopHomeView,
                                   RelativeLayout.LayoutParams lp) {
        view = weShopShopHomeView;
        params = lp;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.getSearchEdit(view).setLayoutParams(params);
    }
}
