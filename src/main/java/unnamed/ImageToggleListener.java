/*
 * Menu handler that flips the stored image setting between 1 and 0, relabels the item and reloads
 * the content on a new thread from page 1.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.ContentShowView;

public final class ImageToggleListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public ImageToggleListener(ContentShowView view) {
        this.view = view;
    }

    public final boolean onMenuItemClick(MenuItem item) {
        SharedPreferences preferences = this.view.context.getSharedPreferences("htmlshow", 0);
        SharedPreferences.Editor editor = preferences.edit();
        int showImage;
        // The default is 1, so the first click stores 0: (1 + 1) % 2 = 0 and (0 + 1) % 2 = 1.
        showImage = (preferences.getInt("ShowImg", 1) + 1) % 2;
        editor.putInt("ShowImg", showImage);
        editor.commit();
        if(showImage == 0) {
            item.setTitle(this.view.context.getString(R.string.showpic_on));
        } else {
            item.setTitle(this.view.context.getString(R.string.showpic_off));
        }

        this.view.CurrentPage = 1;
        (new Thread(this.view.loadContent)).start();
        return false;
    }
}
