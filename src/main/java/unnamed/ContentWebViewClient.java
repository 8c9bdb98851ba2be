/*
 * Drives page loading in the content web view. It keeps the view's own back and forward stacks,
 * updates the forward button when a page finishes, and reports each finished URL. Links go through
 * ApiClient.parseUrl, whose result can reload the content in place, open an action from the
 * article's item list, let the web view load an ordinary page, or swallow the link. Load errors
 * become toasts posted to the view's handler, and SSL errors cancel the load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient {
    private ArticleInfo data;
    final ContentShowView view;

    public ContentWebViewClient(ContentShowView view, ArticleInfo data) {
        this.view = view;
        this.data = data;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling refuses the page instead of proceeding past the certificate problem.
        handler.cancel();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The toast is built from the error description on the handler's thread.
        this.view.mHandler.post(new ErrorToastRunnable(this, description));
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + url);
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // Reloads leave history alone. A new navigation clears the forward stack. When the last
        // link was marked as ordinary, the URL is pushed on the back stack, except a Jump.aspx URL
        // under the configured base URL.
        if (!isReload) {
            this.view.historyforward.clear();
            if (this.view.IsOrgURL && (url.indexOf("Jump.aspx?") < 0 || !url.startsWith(ServerConfig.getBaseUrl(view.getContext(), "")))) {
                this.view.historyback.push(new TextWithFlag(url, false, true));
            }
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        ApiClient.logDebug("ZhuiDebug", "onPageFinished");
        // LoadDataRunnable blocks network images before loading; they are unblocked here once the
        // page has finished.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        // The forward button looks enabled when the view's forward stack holds more than one entry
        // or the web view itself can go forward.
        if (this.view.historyforward.size() > 1 || this.view.webView.canGoForward()) {
            this.view.forward.setImageResource(R.drawable.button_icon_browserforward);
        } else {
            this.view.forward.setImageResource(R.drawable.button_icon_browserforward_lock);
        }
        new PageReportTask(this.view.context, url, 0).execute(new Void[0]);
        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        UrlAction urlAction = ApiClient.parseUrl(this.view.context, url);
        // IsOrgURL is set before branching, so doUpdateVisitedHistory sees the flag of the link
        // just handled.
        this.view.IsOrgURL = urlAction.isOrg;
        // A reload link replaces url and NavID only with non-empty values, reruns loadContent on a
        // new thread, then scrolls to the top and shows a loading toast.
        if (urlAction.reload) {
            if (!urlAction.url.equals("")) {
                this.view.url = urlAction.url;
            }
            if (!urlAction.navId.equals("")) {
                this.view.NavID = urlAction.navId;
            }
            new Thread(this.view.loadContent).start();
            this.view.mHandler.post(new ScrollTopRunnable(this));
            return true;
        } else if (urlAction.actionType == ActionType.ACTION) {
            // The index is parsed as an int, so a non-numeric index throws NumberFormatException.
            // Example: with 3 items, index 2 opens the third item, while index 5 is consumed
            // without navigating.
            if (this.data.items.size() > Integer.parseInt(urlAction.actionIndex)) {
                ActionItem item = this.data.items.get(Integer.parseInt(urlAction.actionIndex));
                Navigator.navigate(this.view.context, item, null);
                return true;
            }
            return true;
        } else if (urlAction.isOrg) {
            // Returning false lets the web view load the URL itself.
            super.shouldOverrideUrlLoading(view, url);
            return false;
        } else if (urlAction.actionType != ActionType.ACTIONGROUP) {
            return true;
        } else {
            int parseInt = Integer.parseInt(urlAction.actionIndex);
            ApiClient.parseUrl(this.view.context, "actionitems:" + parseInt);
            return true;
        }
    }
}
