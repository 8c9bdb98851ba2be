/*
 * Stores a Menu on the ContentShowView, then reloads the menu, passing true only when the view's
 * OrgURL is non-empty; OrgURL must not be null.
 */
package unnamed;

import android.view.Menu;

import org.peldevik.client2791147.view.ContentShowView;

public class ContentShowMenu {
    public final ContentShowView view;
    
    public ContentShowMenu(ContentShowView contentShowView) {
        view = contentShowView;
    }
    
    public void setMenu(Menu menu) {
        view.mMenu = menu;
        view.reloadMenu(view.OrgURL.equals("") ? false : true);
    }
}
