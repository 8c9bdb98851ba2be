/*
 * Forward button handler that moves the InnerWebView's WebView forward, and does nothing when
 * there is no forward history.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.InnerWebView;

public final class WebForwardClickListener implements android.view.View.OnClickListener {
    private InnerWebView view;

    public WebForwardClickListener(InnerWebView view) {
        this.view = view;
    }

    public final void onClick(View v) {
        if(this.view.webView.canGoForward()) {
            this.view.webView.goForward();
        }

    }
}
