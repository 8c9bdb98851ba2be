/*
 * When invoked, reloads the page currently shown in the content view's web view.
 */
package unnamed;

import org.peldevik.client2791147.view.ContentShowView;

public final class ReloadCallback implements ShowCallback {
    private ContentShowView view;

    public ReloadCallback(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void invoke() {
        this.view.webView.reload();
    }
}
