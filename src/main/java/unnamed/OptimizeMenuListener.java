/*
 * Menu handler that flips the stored NoOptimize value between 0 and 1, relabels the item and
 * reloads the content on a new thread from page 1.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.ContentShowView;

public final class OptimizeMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public OptimizeMenuListener(ContentShowView view) {
        this.view = view;
    }

    public final boolean onMenuItemClick(MenuItem item) {
        SharedPreferences preferences = this.view.context.getSharedPreferences("htmlshow", 0);
        SharedPreferences.Editor editor = preferences.edit();
        int noOptimize;
        // With the default 0 the first click stores 1 and shows optimizationmode_on; the next
        // click stores 0 and shows optimizationmode_off.
        noOptimize = (preferences.getInt("NoOptimize", 0) + 1) % 2;
        editor.putInt("NoOptimize", noOptimize);
        editor.commit();
        if(noOptimize == 0) {
            item.setTitle(this.view.context.getString(R.string.optimizationmode_off));
        } else {
            item.setTitle(this.view.context.getString(R.string.optimizationmode_on));
        }

        this.view.CurrentPage = 1;
        (new Thread(this.view.loadContent)).start();
        return false;
    }
}
