/*
 * Menu action that opens the content view's webUrl in an outside app through an ACTION_VIEW
 * intent. With no webUrl it does nothing. Returning false leaves the menu event unconsumed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import org.peldevik.client2791147.view.ContentShowView;

public final class OpenWebUrlMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public OpenWebUrlMenuListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (this.view.webUrl != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.view.webUrl));
            this.view.context.startActivity(intent);
        }
        return false;
    }
}
