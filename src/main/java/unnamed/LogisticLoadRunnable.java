/*
 * Worker-thread loader that fetches logistic info for the selected filter's params, closes the
 * progress dialog, and posts the result to the view's handler for LogisticApplyRunnable.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopLogisticView;

final class LogisticLoadRunnable implements Runnable {
	
	final LogisticClickListener owner;

	LogisticLoadRunnable(LogisticClickListener logisticclicklistener) {
		super();
		owner = logisticclicklistener;
	}

	public final void run() {
		try {
			LogisticInfo result = ApiClient.getLogistic(
					WeShopLogisticView.getActivity(owner.view),
					owner.filter.params);
			WeShopLogisticView.getProgressDialog(owner.view).dismiss();
			WeShopLogisticView.getHandler(owner.view).post(
					new LogisticApplyRunnable(this,
							result));
			return;
		} catch (Exception exception) {
			// When an exception is thrown the dialog still closes, but nothing is posted, so the
			// list keeps what it showed before.
			WeShopLogisticView.getProgressDialog(owner.view)
					.dismiss();
			exception.printStackTrace();
			return;
		}
	}
}
