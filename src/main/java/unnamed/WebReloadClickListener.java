/*
 * Click handler that reloads the page currently shown in the InnerWebView's WebView.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.InnerWebView;

public final class WebReloadClickListener implements android.view.View.OnClickListener {
    private InnerWebView view;

    public WebReloadClickListener(InnerWebView view) {
        this.view = view;
    }

    public final void onClick(View v) {
        this.view.webView.reload();
    }
}
