/*
 * Click handler that steps a ContentShowView back through its history or closes the hosting
 * activity.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.ContentShowView;

public final class BackClickListener implements android.view.View.OnClickListener {
    private ContentShowView view;

    public BackClickListener(ContentShowView view) {
        this.view = view;
    }

    public final void onClick(View v) {
        // One entry means only the current page is stored, so the activity is finished instead.
        if(this.view.historyback.size() > 1) {
            this.view.back();
        } else {
            this.view.context.finish();
        }

    }
}
