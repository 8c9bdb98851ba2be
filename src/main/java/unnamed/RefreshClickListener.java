/*
 * Click handler that asks the ContentShowView to refresh its content through its refresh method.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.ContentShowView;

public final class RefreshClickListener implements android.view.View.OnClickListener {
    private ContentShowView view;

    public RefreshClickListener(ContentShowView view) {
        this.view = view;
    }

    public final void onClick(View v) {
        this.view.refresh();
    }
}
