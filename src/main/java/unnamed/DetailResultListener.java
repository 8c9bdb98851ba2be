/*
 * Listens for results with request code 60234 for the order detail page and ignores other codes.
 * Whatever the result code, it starts a DetailLoadStarter on a new thread with that code.
 */
package unnamed;

import android.content.Intent;

import org.peldevik.client2791147.view.WeShopOrderDetailPage;

public final class DetailResultListener implements ActivityResultListener {
    public DetailResultListener(WeShopOrderDetailPage page) {
        this.page = page;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234) {
            new Thread(new DetailLoadStarter(this, resultCode)).start();
        }
    }

    final WeShopOrderDetailPage page;
}
