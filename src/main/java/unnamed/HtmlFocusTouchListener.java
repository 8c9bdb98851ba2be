/*
 * Touch handler for the HTML content view that, during a drag, restores the header and footer in
 * place of the toolbar, and makes sure the view holds focus on press and release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import org.peldevik.client2791147.HtmlModeActivity;

final class HtmlFocusTouchListener implements OnTouchListener {
	private HtmlModeInitializer owner;
	HtmlFocusTouchListener(final HtmlModeInitializer owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// Reverse of HtmlDragTouchListener's release step; it runs only while dragging and with
		// the toolbar shown.
		if (owner.host.activity.dragState.dragging
				&& HtmlModeActivity.getToolbar(owner.host.activity)
						.getVisibility() == View.VISIBLE) {
			HtmlModeActivity.getToolbar(owner.host.activity).setVisibility(
					View.GONE);
			HtmlModeActivity.getHeader(owner.host.activity).setVisibility(
					View.VISIBLE);
			HtmlModeActivity.getFooter(owner.host.activity).setVisibility(
					View.VISIBLE);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		}
		// Returning false leaves the event to the view's own handling.
		return false;
	}
}
