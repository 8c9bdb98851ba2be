/*
 * Touch handler for a floating web view control that can be dragged up and down, with the menu
 * control moving along with it. The drag state lives on InnerWebView: the last raw y, whether
 * scrolling is allowed, and whether a drag happened. WebViewTouchListener2 shares that state and
 * drags the other control the same way, so a touch on either control resets it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.InnerWebView;

// Lets the back button be dragged vertically; a tap without dragging goes back.
public final class WebViewDragListener
  implements View.OnTouchListener
{
  private InnerWebView webView;

  public WebViewDragListener(InnerWebView innerWebView)
  {
    this.webView = innerWebView;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      // Down records the start y and clears the drag flag, so the up event can tell a tap from a
      // drag.
      this.webView.webviewtool_y = (int)event.getRawY();
      this.webView.canscroll = true;
      this.webView.change = false;
      break;
    case MotionEvent.ACTION_UP:
      if (!this.webView.change)
      {
        // A tap goes back in the web history, or finishes the activity when there is nothing to go
        // back to.
        if (this.webView.webView.canGoBack())
        {
          this.webView.webView.goBack();
          // After going back, the forward icon is locked when the history list holds at most one
          // entry and the web view cannot go forward; otherwise it is shown as usable.
          if ((this.webView.historyforward.size() <= 1) && (!this.webView.webView.canGoForward()))
          {
            this.webView.forward.setImageResource(R.drawable.button_icon_browserforward_lock);
          }
          else
          {
            this.webView.forward.setImageResource(R.drawable.button_icon_browserforward);
          }
        }
        else
        {
          this.webView.context.finish();
        }
      }
      this.webView.canscroll = false;
      break;
    case MotionEvent.ACTION_MOVE:
      // The delta is measured from the last applied position, because the reference y is updated
      // after each applied move.
      int deltaY = (int)event.getRawY() - this.webView.webviewtool_y;
      int left = view.getLeft();
      int menuLeft = this.webView.menu.getLeft();
      int top = view.getTop() + deltaY;
      int right = view.getRight();
      int menuRight = this.webView.menu.getRight();
      int bottom = deltaY + view.getBottom();
      // Since top and bottom both shift by the delta, this only checks that the move exceeds 5
      // pixels. Example: after moves of 3 px and then 7 px total from the down point, the first is
      // ignored and the second applies all 7 px.
      if ((this.webView.canscroll) && ((Math.abs(top - view.getTop()) > 5) || (Math.abs(bottom - view.getBottom()) > 5)))
      {
        // Clamping keeps the control on screen: a top above 0 is pinned at 0, and a bottom past
        // screenHeight is pinned to that edge; the control keeps its height in both cases.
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
        // The menu takes the same top and bottom but keeps its own left and right.
        this.webView.menu.layout(menuLeft, top, menuRight, bottom);
        this.webView.webviewtool_y = (int)event.getRawY();
        this.webView.change = true;
      }
      break;
    default:
      break;
    }
    // Returning false leaves the event unconsumed, so the view can handle it as well.
    return false;
  }
}
