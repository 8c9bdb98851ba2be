/*
 * Click handler that builds an action of type 232 with the parameter FilterType=0 and runs a
 * MyOrderLoadTask for it from the finish view's activity.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopFinishView;

public final class FinishListClickListener implements View.OnClickListener {
	private WeShopFinishView view;

	public FinishListClickListener(final WeShopFinishView weshopfinishview) {
		super();
		view = weshopfinishview;
	}

	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.type = 232;
		item.params = "FilterType=0";
		new MyOrderLoadTask(WeShopFinishView.getActivity(view), item, 1, null, null,
				null).execute();
	}
}
