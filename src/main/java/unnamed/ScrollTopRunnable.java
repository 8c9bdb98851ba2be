/*
 * After a reload link starts a new content load, scrolls the web view back to the top and shows a
 * long loading toast.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.R;

final class ScrollTopRunnable implements Runnable {
    private ContentWebViewClient client;

    ScrollTopRunnable(ContentWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        this.client.view.webView.scrollTo(0, 0);
        Toast.makeText(this.client.view.context, this.client.view.context.getString(R.string.loadingstring3), Toast.LENGTH_LONG).show();
    }
}
