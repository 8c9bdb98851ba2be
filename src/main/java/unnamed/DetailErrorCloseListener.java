/*
 * Negative button of the detail load error dialog: pressing it finishes the whole detail activity,
 * reached through the dialog and its loader.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.CommodityDetailPageView;

final class DetailErrorCloseListener implements DialogInterface.OnClickListener {

	private DetailErrorDialog parent;

	DetailErrorCloseListener(DetailErrorDialog parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CommodityDetailPageView.getActivity(this.parent.parent.view).finish();
	}
}
