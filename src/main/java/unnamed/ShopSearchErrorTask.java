/*
 * Posted by ShopSearchTask when its request throws; running it only dismisses the home view's
 * progress dialog.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopShopHomeView;

final class ShopSearchErrorTask implements Runnable {
    private ShopSearchTask task;

    ShopSearchErrorTask(ShopSearchTask shopSearchTask) {
        task = shopSearchTask;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.getProgressDialog(task.homeView).dismiss();
    }
}
