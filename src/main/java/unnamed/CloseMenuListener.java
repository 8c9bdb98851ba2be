/*
 * Menu item handler that closes the activity's options menu.
 */
package unnamed;

import android.view.MenuItem;

import org.peldevik.client2791147.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public CloseMenuListener(ContentShowView view) {
        this.view = view;
    }

    public final boolean onMenuItemClick(MenuItem item) {
        this.view.context.closeOptionsMenu();
        // Returning false leaves the click unconsumed, so normal menu item handling still runs.
        return false;
    }
}
