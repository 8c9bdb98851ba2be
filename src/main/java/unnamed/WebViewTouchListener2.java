/*
 * Drags the touched control vertically with the go-back control following it. It works the same
 * way as WebViewDragListener and uses the same shared drag state on InnerWebView. A tap without a
 * drag swaps the floating controls for the toolbar, unless the ActionItem's mode is 1.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.view.InnerWebView;

// Lets the menu button be dragged vertically; a tap without dragging shows the toolbar.
public final class WebViewTouchListener2
  implements View.OnTouchListener
{
  private InnerWebView webView;
  private ActionItem state;

  public WebViewTouchListener2(InnerWebView innerWebView, ActionItem actionItem)
  {
    this.webView = innerWebView;
    this.state = actionItem;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      this.webView.webviewtool_y = (int)event.getRawY();
      this.webView.canscroll = true;
      this.webView.change = false;
      break;
    case MotionEvent.ACTION_UP:
      // On a tap outside mode 1, both floating controls are hidden and the toolbar is shown; in
      // mode 1 a tap changes nothing.
      if ((!this.webView.change) && (this.state.mode != 1))
      {
        this.webView.goback.setVisibility(View.GONE);
        this.webView.menu.setVisibility(View.GONE);
        this.webView.toolbar.setVisibility(View.VISIBLE);
      }
      this.webView.canscroll = false;
      break;
    case MotionEvent.ACTION_MOVE:
      // Example: after a down at y 400, a move to 403 is under the 5-pixel threshold and is
      // ignored; a move to 410 shifts both controls 10 px down and makes 410 the new reference.
      int deltaY = (int)event.getRawY() - this.webView.webviewtool_y;
      int gobackLeft = this.webView.goback.getLeft();
      int left = view.getLeft();
      int top = view.getTop() + deltaY;
      int gobackRight = this.webView.goback.getRight();
      int right = view.getRight();
      int bottom = deltaY + view.getBottom();
      if ((this.webView.canscroll) && ((Math.abs(top - view.getTop()) > 5) || (Math.abs(bottom - view.getBottom()) > 5)))
      {
        // The top is kept at or below 0 and the bottom at or above screenHeight, and the control's
        // height is preserved.
        if (top < 0)
        {
          bottom = view.getHeight() + 0;
          top = 0;
        }
        if (bottom > this.webView.screenHeight)
        {
          bottom = this.webView.screenHeight;
          top = bottom - view.getHeight();
        }
        view.layout(left, top, right, bottom);
        // The go-back control takes the dragged control's top and bottom but keeps its own
        // horizontal bounds.
        this.webView.goback.layout(gobackLeft, top, gobackRight, bottom);
        this.webView.webviewtool_y = (int)event.getRawY();
        // Setting change makes the following up event skip the toolbar swap.
        this.webView.change = true;
      }
      break;
    default:
      break;
    }
    return false;
  }
}
