/*
 * Runnable that applies a RelativeLayout.LayoutParams captured at construction to the home view's
 * search box. This lets the resize be deferred by posting it rather than done at once.
 */
package unnamed;

import android.widget.RelativeLayout;

import org.peldevik.client2791147.view.WeShopShopHomeView;

public final class ShopLayoutUpdater implements Runnable {
    private RelativeLayout.LayoutParams params;
    private WeShopShopHomeView view;

    public ShopLayoutUpdater(WeShopShopHomeView weShopShopHomeView,
                             RelativeLayout.LayoutParams lp) {
        view = weShopShopHomeView;
        params = lp;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.getSearchEdit(view).setLayoutParams(params);
    }
}
