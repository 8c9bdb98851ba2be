/*
 * Touch handler that lets the user drag a control vertically, moving the view's menu with it, and
 * treats a tap without dragging as a back action. ACTION_DOWN records the screen Y in
 * webviewtool_y and clears change. Each applied ACTION_MOVE sets change, and ACTION_UP reads it.
 * Every branch returns false.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.view.ContentShowView;

public final class ContentDragListener implements View.OnTouchListener {
    private ContentShowView view;

    public ContentDragListener(ContentShowView view) {
        this.view = view;
    }

    public final boolean onTouch(View target, MotionEvent event) {
        switch(event.getAction()) {
            // Raw Y is measured on the screen, so moving the view does not shift
            // the reference point.
            case MotionEvent.ACTION_DOWN:
                this.view.webviewtool_y = (int)event.getRawY();
                this.view.canscroll = true;
                this.view.change = false;
                return false;
            case MotionEvent.ACTION_UP:
                // a tap without dragging acts as "back"
                if(!this.view.change) {
                    if(this.view.historyback.size() > 1) {
                        this.view.back();
                    } else {
                        this.view.context.finish();
                    }
                }

                this.view.canscroll = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                int deltaY = (int)event.getRawY() - this.view.webviewtool_y;
                int left = target.getLeft();
                int menuLeft = this.view.menu.getLeft();
                int top = target.getTop() + deltaY;
                int right = target.getRight();
                int menuRight = this.view.menu.getRight();
                int bottom = target.getBottom() + deltaY;
                // Both tests equal the absolute deltaY. Moves of 5 px or less are skipped without
                // updating webviewtool_y, so small moves add up until they pass the threshold.
                if(this.view.canscroll && (Math.abs(top - target.getTop()) > 5 || Math.abs(bottom - target.getBottom()) > 5)) {
                    int clampedTop = top;
                    int clampedBottom = bottom;
                    // Clamping keeps the height: with screenHeight 800, top 750 and bottom 830
                    // become 720 and 800; a top of -20 with bottom 60 becomes 0 and 80.
                    if(top < 0) {
                        clampedTop = 0;
                        clampedBottom = bottom + (0 - top);
                    }

                    bottom = clampedBottom;
                    top = clampedTop;
                    if(clampedBottom > this.view.screenHeight) {
                        bottom = this.view.screenHeight;
                        top = clampedTop - (clampedBottom - this.view.screenHeight);
                    }

                    target.layout(left, top, right, bottom);
                    this.view.menu.layout(menuLeft, top, menuRight, bottom);
                    this.view.webviewtool_y = (int)event.getRawY();
                    this.view.change = true;
                }
            // A move falls through here and also returns false, leaving the event unconsumed.
            default:
                return false;
        }
    }
}
