/*
 * Posted to the personal center handler by PersonalListLoader when loading fails or throws, it
 * dismisses that view's loading dialog.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

final class DismissLoaderTask
        implements Runnable {
    DismissLoaderTask(PersonalListLoader loader) {
        this.loader = loader;
    }

    public final void run() {
        WeShopPersonalCenterView.getLoadingDialog(this.loader.view).dismiss();
    }

    private PersonalListLoader loader;
}
