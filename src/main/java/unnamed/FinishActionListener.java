/*
 * When onFinish is called, sets the result code of the finish view's activity to 1.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopFinishView;

public final class FinishActionListener implements
		MessageHistoryFinishCallback {

	private WeShopFinishView view;

	public FinishActionListener(WeShopFinishView weshopfinishview) {
		super();
		view = weshopfinishview;
	}

	@Override
	public final void onFinish() {
		WeShopFinishView.getActivity(view).setResult(
				1);
	}
}
