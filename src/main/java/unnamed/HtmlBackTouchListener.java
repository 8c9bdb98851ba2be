/*
 * Touch handler for the HTML screen's draggable back control, sharing drag state with the other
 * HTML listeners through HtmlModeActivity's static accessors. A press starts a drag, moves slide
 * the control and the footer together, and a release steps the WebView back or, with no history
 * left, asks whether to exit.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import org.peldevik.client2791147.HtmlModeActivity;
import org.peldevik.client2791147.R;

final class HtmlBackTouchListener implements OnTouchListener {
	final HtmlModeInitializer owner;

	HtmlBackTouchListener(final HtmlModeInitializer owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// Only a back navigation consumes the event; every other case returns false so the view
		// still handles it.
		boolean ret = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setDragY(owner.host.activity,
					(int) event.getRawY());
			HtmlModeActivity.setDragging(owner.host.activity, true);
			HtmlModeActivity.setContentDragged(owner.host.activity, false);
			break;
		case MotionEvent.ACTION_UP:
			if (!HtmlModeActivity.isBlocked(owner.host.activity)) {
				if (owner.host.activity.webView.canGoBack()) {
					owner.host.activity.webView.goBack();
					ret = true;
				} else {
					new AlertDialog.Builder(owner.host.activity)
							.setIcon(R.drawable.icon32x32)
							.setTitle(R.string.prompt)
							.setMessage(R.string.warnstring5)
							.setPositiveButton(R.string.ensure,
									new BackDialogConfirmListener(this))
							.setNegativeButton(R.string.cancel,
									new BackDialogCancelListener(this)).show();
				}
			} else {
				HtmlModeActivity.setDragging(owner.host.activity, false);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Offset from the recorded Y: with top 100, bottom 160, a recorded 500 and raw Y 540,
			// the control moves to 140..200.
			int offset = (int) event.getRawY()
					- HtmlModeActivity.getDragStartY(owner.host.activity);
			int leftH = v.getLeft();
			int rightH = v.getRight();
			int topH = v.getTop() + offset;
			int bottomH = v.getBottom() + offset;
			int leftF = HtmlModeActivity.getFooter(owner.host.activity)
					.getLeft();
			int rightF = HtmlModeActivity.getFooter(owner.host.activity)
					.getRight();
			if (HtmlModeActivity.isDraggable(owner.host.activity)) {
				// Moves of 5 pixels or less are ignored, so a shaky tap does not shift the
				// control.
				if (Math.abs(topH - v.getTop()) > 5
						|| Math.abs(bottomH - v.getBottom()) > 5) {
					// Clamp to the top edge and to the activity's bottom limit while keeping the
					// height: with height 60 and limit 180, a bottom of 200 becomes 120..180.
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
					v.layout(leftH, topH, rightH, bottomH);
					HtmlModeActivity.getFooter(owner.host.activity).layout(
							leftF, topH, rightF, bottomH);
					HtmlModeActivity.setDragY(owner.host.activity,
							(int) event.getRawY());
					HtmlModeActivity.setContentDragged(owner.host.activity,
							true);
				}
			}
			break;
		}
		return ret;
	}
}
