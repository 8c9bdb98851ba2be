/*
 * Back button handler for an InnerWebView: steps the WebView back when it can, otherwise finishes
 * the activity.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.InnerWebView;

public final class WebBackClickListener implements android.view.View.OnClickListener {
    private InnerWebView view;

    public WebBackClickListener(InnerWebView view) {
        this.view = view;
    }

    public final void onClick(View v) {
        if(this.view.webView.canGoBack()) {
            this.view.webView.goBack();
            // The forward icon shows the locked image only when historyforward has at most one
            // entry and the WebView cannot go forward.
            if(this.view.historyforward.size() <= 1 && !this.view.webView.canGoForward()) {
                this.view.forward.setImageResource(R.drawable.button_icon_browserforward_lock);
            } else {
                this.view.forward.setImageResource(R.drawable.button_icon_browserforward);
            }
        } else {
            this.view.context.finish();
        }

    }
}
