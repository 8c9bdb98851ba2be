/*
 * Loads the view's generated HTML into its web view with an empty base URL, blocking network
 * images first. ContentWebViewClient.onPageFinished unblocks them once the page is done. Failures
 * are only logged.
 */
package unnamed;

import org.peldevik.client2791147.view.ContentShowView;

public final class LoadDataRunnable implements Runnable {
    private ContentShowView view;

    public LoadDataRunnable(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            this.view.webView.getSettings().setBlockNetworkImage(true);
            ApiClient.logDebug("ZhuiDebug", "ReadyLoadData");
            this.view.webView.loadDataWithBaseURL("", this.view.getHtml(), "text/html", "utf-8", "");
            ApiClient.logDebug("ZhuiDebug", "StartLoadData");
        } catch (Exception e) {
            ApiClient.logError("ZhuiDebug", "LoadData failed", e);
        }
    }
}
