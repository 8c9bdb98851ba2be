/*
 * Touch handler that drags a control vertically together with the view's goback element. On a tap
 * without dragging it hides goback and menu and shows the toolbar again, unless the item's
 * toolbarMode is 1. It shares webviewtool_y, canscroll and change with the view, the same fields
 * ContentDragListener uses. Every branch returns false, so the event is not consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.view.ContentShowView;

public final class GobackDragListener implements View.OnTouchListener {
    private ContentShowView view;
    private ActionItem item;

    public GobackDragListener(ContentShowView view, ActionItem item) {
        this.view = view;
        this.item = item;
    }

    public final boolean onTouch(View target, MotionEvent event) {
        switch(event.getAction()) {
            // On a down, store the screen Y, allow dragging, and clear the moved flag.
            case MotionEvent.ACTION_DOWN:
                this.view.webviewtool_y = (int)event.getRawY();
                this.view.canscroll = true;
                this.view.change = false;
                break;
            case MotionEvent.ACTION_UP:
                // a tap without dragging brings the toolbar back
                if(!this.view.change) {
                    if(this.item.toolbarMode != 1) {
                        this.view.goback.setVisibility(View.GONE);
                        this.view.menu.setVisibility(View.GONE);
                        this.view.toolbar.setVisibility(View.VISIBLE);
                    }
                }

                // Clearing canscroll makes any later move without a new down be ignored.
                this.view.canscroll = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                int deltaY = (int)event.getRawY() - this.view.webviewtool_y;
                int gobackLeft = this.view.goback.getLeft();
                int left = target.getLeft();
                int top = target.getTop() + deltaY;
                int gobackRight = this.view.goback.getRight();
                int right = target.getRight();
                int bottom = target.getBottom() + deltaY;
                // Because webviewtool_y is updated only when a move is applied, moves of 5 px or
                // less accumulate until the total passes the threshold.
                if(this.view.canscroll && (Math.abs(top - target.getTop()) > 5 || Math.abs(bottom - target.getBottom()) > 5)) {
                    int clampedTop = top;
                    int clampedBottom = bottom;
                    // Both clamps shift the pair and keep its height: top -15 with bottom 65
                    // becomes 0 and 80; with screenHeight 800, top 740 with bottom 820 becomes 720
                    // and 800.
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
                    this.view.goback.layout(gobackLeft, top, gobackRight, bottom);
                    this.view.webviewtool_y = (int)event.getRawY();
                    this.view.change = true;
                }
            default:
        }

        return false;
    }
}
