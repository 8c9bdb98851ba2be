/*
 * Touch handler that drags the touched view together with the HTML screen's header; a release
 * shows the toolbar in place of the header and footer. It is the counterpart of
 * HtmlBackTouchListener and uses the same HtmlModeActivity accessors, so both listeners share the
 * recorded Y, the dragging flag and the contentDragged flag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import org.peldevik.client2791147.HtmlModeActivity;

final class HtmlDragTouchListener implements OnTouchListener {
	private HtmlModeInitializer owner;
	HtmlDragTouchListener(final HtmlModeInitializer owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setDragY(owner.host.activity,
					(int) event.getRawY());
			HtmlModeActivity.setContentDragged(owner.host.activity, false);
			HtmlModeActivity.setDragging(owner.host.activity, true);
			break;
		case MotionEvent.ACTION_UP:
			// A release swaps the header and footer for the toolbar, unless the gesture is blocked
			// or the toolbar already shows; dragging ends either way.
			if (!HtmlModeActivity.isBlocked(owner.host.activity)
					&& HtmlModeActivity.getToolbar(owner.host.activity)
							.getVisibility() != View.VISIBLE) {
				HtmlModeActivity.getToolbar(owner.host.activity).setVisibility(
						View.VISIBLE);
				HtmlModeActivity.getHeader(owner.host.activity).setVisibility(
						View.GONE);
				HtmlModeActivity.getFooter(owner.host.activity).setVisibility(
						View.GONE);
			}
			HtmlModeActivity.setDragging(owner.host.activity, false);
			break;
		case MotionEvent.ACTION_MOVE:
			int offset = (int) event.getRawY()
					- HtmlModeActivity.getDragStartY(owner.host.activity);
			int leftH = HtmlModeActivity.getHeader(owner.host.activity)
					.getLeft();
			int leftF = v.getLeft();
			int topH = v.getTop() + offset;
			int rightH = HtmlModeActivity.getHeader(owner.host.activity)
					.getRight();
			int rightF = v.getRight();
			int bottomH = v.getBottom() + offset;
			if (HtmlModeActivity.isDraggable(owner.host.activity)) {
				// Same 5-pixel threshold and clamping as the back control, but the header moves
				// along instead of the footer, and contentDragged is left unset.
				if (Math.abs(topH - v.getTop()) > 5
						|| Math.abs(bottomH - v.getBottom()) > 5) {
					if (topH < 0) {
						topH = 0;
						bottomH = 0 + v.getHeight();
					}
					if (bottomH > HtmlModeActivity
							.getBottomLimit(owner.host.activity)) {
						bottomH = HtmlModeActivity
								.getBottomLimit(owner.host.activity);
						topH = bottomH - v.getHeight();
					}
					v.layout(leftF, topH, rightF, bottomH);
					HtmlModeActivity.getHeader(owner.host.activity).layout(
							leftH, topH, rightH, bottomH);
					HtmlModeActivity.setDragY(owner.host.activity,
							(int) event.getRawY());
				}
			}
			break;
		}
		// Returns false so the view's own click and touch handling still runs.
		return false;
	}
}
