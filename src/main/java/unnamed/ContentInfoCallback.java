/*
 * On refresh, asks the content view's activity to show the HTML info from the view's last loaded
 * content result.
 */
package unnamed;

import org.peldevik.client2791147.view.ContentShowView;

public final class ContentInfoCallback implements RefreshCallback {
    private ContentShowView view;

    public ContentInfoCallback(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        this.view.context.showHtmlInfo(this.view.contentshowInfo);
    }
}
