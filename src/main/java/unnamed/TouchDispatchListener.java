package unnamed;

import android.view.MotionEvent;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.component.ModulePageLayout;

/**
 * Touches on a module page close the menu bar; while a finger is on one of the page's galleries
 * the page may not be dragged sideways, so the gallery can scroll.
 */
public final class TouchDispatchListener implements OnTouchEventListener {
	private ModulePageLayout layout;
	private BaseActivity activity;

	public TouchDispatchListener(ModulePageLayout layout, BaseActivity activity) {
		this.layout = layout;
		this.activity = activity;
	}

	@Override
	public final void handleTouchEvent(MotionEvent event) {
		activity.refreshMenuBar();
		activity.mainView.setTouchable(!ModulePageLayout.hasUnfinishedItems(layout));
	}
}
