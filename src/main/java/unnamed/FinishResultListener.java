/*
 * Key listener that sets the finish view's activity result to 1 only when the key code passed in
 * is 4; any other code does nothing.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopFinishView;

public final class FinishResultListener implements KeyDownListener {

	private WeShopFinishView view;

	public FinishResultListener(WeShopFinishView weshopfinishview) {
		super();
		view = weshopfinishview;
	}

	@Override
	public final void onKeyDown(int i) {
		if (i == 4)
			WeShopFinishView.getActivity(view).setResult(
					1);
	}
}
