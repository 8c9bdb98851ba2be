/*
 * On click, calls refresh on the BaseActivity's public menuBar field, so menuBar must be set
 * before a click arrives.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.BaseActivity;

public final class TabRefreshClickListener implements android.view.View.OnClickListener {
    private BaseActivity activity;
    
    public TabRefreshClickListener(BaseActivity baseActivity) { activity = baseActivity; }
    
    public final void onClick(View view) {
        activity.menuBar.refresh();
    }
}
