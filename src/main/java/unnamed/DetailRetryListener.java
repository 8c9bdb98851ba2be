/*
 * Retry button of the detail error dialog: it shows the progress dialog again, then runs the
 * page's load task on a new thread instead of the dialog's click thread.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.CommodityDetailPageView;

final class DetailRetryListener implements DialogInterface.OnClickListener {

	private DetailErrorDialog parent;

	DetailRetryListener(DetailErrorDialog parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CommodityDetailPageView.getProgressDialog(this.parent.parent.view).show();
        new Thread(CommodityDetailPageView.getLoadTask(this.parent.parent.view)).start();
	}
}
