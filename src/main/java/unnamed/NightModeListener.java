/*
 * Menu handler that inverts the stored NightMode flag, relabels the item and reloads the content
 * on a new thread from page 1.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.ContentShowView;

public final class NightModeListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public NightModeListener(ContentShowView view) {
        this.view = view;
    }

    public final boolean onMenuItemClick(MenuItem item) {
        SharedPreferences preferences = this.view.context.getSharedPreferences("htmlshow", 0);
        SharedPreferences.Editor editor = preferences.edit();
        boolean nightMode;
        nightMode = preferences.getBoolean("NightMode", false);
        editor.putBoolean("NightMode", !nightMode);
        editor.commit();
        // The title follows the old value. When night mode was on and is now off, the item shows
        // the nightmode string; otherwise it shows the daymode string.
        if(nightMode) {
            item.setTitle(this.view.context.getString(R.string.nightmode));
        } else {
            item.setTitle(this.view.context.getString(R.string.daymode));
        }

        this.view.CurrentPage = 1;
        (new Thread(this.view.loadContent)).start();
        return false;
    }
}
