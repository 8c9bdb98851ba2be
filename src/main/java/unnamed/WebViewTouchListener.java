/*
 * Touch handler for an InnerWebView's WebView. On any touch, unless toolbarMode is 1, it swaps the
 * toolbar for the menu and goback controls. On each move it decides whether the main view may take
 * touches. It records x1 on down and x2 on move in fields of the view, and always returns false so
 * the WebView still scrolls and clicks normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.view.InnerWebView;

public final class WebViewTouchListener implements android.view.View.OnTouchListener {
    private InnerWebView view;
    private ActionItem item;

    public WebViewTouchListener(InnerWebView view, ActionItem item) {
        this.view = view;
        this.item = item;
    }

    public final boolean onTouch(View target, MotionEvent event) {
        if(this.item.toolbarMode != 1) {
            this.view.toolbar.setVisibility(View.GONE);
            this.view.menu.setVisibility(View.VISIBLE);
            this.view.goback.setVisibility(View.VISIBLE);
        }

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.view.x1 = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if(!target.hasFocus()) {
                    target.requestFocus();
                }

                if(!target.hasFocus()) {
                    target.requestFocus();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                this.view.x2 = event.getX();
                // let the parent take the swipe only when the page is scrolled fully left and the finger moves right
                if(target.getScrollX() == 0 && this.view.x1 - this.view.x2 < 0.0F) {
                    this.view.context.mainView.setTouchable(true);
                } else {
                    this.view.context.mainView.setTouchable(false);
                }
        }

        return false;
    }
}
