/*
 * Drives pull-to-refresh on the personal center from the scroll view's offset, which the code
 * treats as a pull while it is negative. A pull shows the progress bar and moves the cover image's
 * top margin. A release either refreshes the current tab or hides the bar.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

/**
 * 下拉触屏监听，按下拉距离调整头部边距<br>
 * 
 * */
public final class PersonalCenterTouchListener implements View.OnTouchListener {
	private WeShopPersonalCenterView view;

	public PersonalCenterTouchListener(WeShopPersonalCenterView v) {
		view = v;
	}

	public final boolean onTouch(View view1, MotionEvent motionevent) {
		// On ACTION_UP, a release with the offset below -100 starts a refresh, otherwise
		// the hint is hidden.
		if (motionevent.getAction() == MotionEvent.ACTION_UP)
			if (WeShopPersonalCenterView.getScrollView(view).offset < -100)
				WeShopPersonalCenterView.refreshCurrentTab(view);
			else
				WeShopPersonalCenterView.getProgressBar(view).setVisibility(View.GONE);
		LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) WeShopPersonalCenterView.getCoverImage(view).getLayoutParams();
		// On ACTION_MOVE, the top margin follows half the pull: if 150dp is 300px and the
		// offset is -60, the margin becomes -(300 - 30) = -270.
		if (WeShopPersonalCenterView.getScrollView(view).offset < 0 && motionevent.getAction() == MotionEvent.ACTION_MOVE) {
			if (WeShopPersonalCenterView.getScrollView(view).offset < -100)
				WeShopPersonalCenterView.getProgressBar(view).setVisibility(View.VISIBLE);
			// The offset is halved with integer division, which truncates toward zero, so an
			// offset of -61 adds -30 just as -60 does.
			layoutparams.setMargins(0, -(DensityUtil.dipToPx(WeShopPersonalCenterView.getActivity(view), 150F) + WeShopPersonalCenterView.getScrollView(view).offset / 2), 0, 0);
			WeShopPersonalCenterView.getCoverImage(view).setLayoutParams(layoutparams);
		} else if (motionevent.getAction() == MotionEvent.ACTION_UP || motionevent.getAction() == MotionEvent.ACTION_CANCEL) {
			// After a release or cancel, the gap between 150dp and the current margin goes to
			// CountAnimator together with -10; 300px with a margin of -270 passes 30.
			int i1 = DensityUtil.dipToPx(WeShopPersonalCenterView.getActivity(view), 150F) - Math.abs(((LinearLayout.LayoutParams) WeShopPersonalCenterView.getCoverImage(view).getLayoutParams()).topMargin);
			(new CountAnimator(view)).execute(new Integer[] { Integer.valueOf(i1), Integer.valueOf(-10) });
		}
		// Returning false leaves the event unconsumed, so the touched view still handles the drag
		// itself.
		return false;
	}
}
