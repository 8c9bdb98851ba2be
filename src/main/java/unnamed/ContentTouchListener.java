/*
 * Watches touches on the content web view to bring back the menu controls and to decide whether
 * the main view may take horizontal swipes. It stores the down and move x positions on the shared
 * view, so each move compares against the latest down.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.view.ContentShowView;

public final class ContentTouchListener implements View.OnTouchListener {
    private ActionItem item;
    private ContentShowView view;

    public ContentTouchListener(ContentShowView view, ActionItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Unless the item's toolbar mode is 1, every touch hides the toolbar and shows the menu
        // and back buttons.
        if (this.item.toolbarMode != 1) {
            this.view.toolbar.setVisibility(View.GONE);
            this.view.menu.setVisibility(View.VISIBLE);
            this.view.goback.setVisibility(View.VISIBLE);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.view.x1 = event.getX();
                if (!v.hasFocus()) {
                    v.requestFocus();
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                this.view.x2 = event.getX();
                // Example: down at x1=100 and a move to x2=160 with no horizontal scroll give -60,
                // so the main view stays touchable. A move to the left, or a page that is scrolled
                // sideways, turns it off.
                if (v.getScrollX() != 0 || this.view.x1 - this.view.x2 >= 0.0f) {
                    this.view.context.mainView.setTouchable(false);
                    break;
                } else {
                    this.view.context.mainView.setTouchable(true);
                    break;
                }
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                    break;
                }
                break;
        }
        // Returning false leaves the event to the web view's own handling.
        return false;
    }
}
