/*
 * Refresh callback that shows the activity's titled list for the InnerWebView's OrgTitle, passing
 * null as the second argument.
 */
package unnamed;

import org.peldevik.client2791147.view.InnerWebView;

public final class TitleLoadedCallback implements RefreshCallback {
    private InnerWebView view;

    public TitleLoadedCallback(InnerWebView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        this.view.context.showTitledList(this.view.OrgTitle, null);
    }
}
