/*
 * Posted when the loaded logistic info reports failure; shows its status message through the
 * logistic view, which it reaches through three owner links.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopLogisticView;

final class LogisticEmptyRunnable implements Runnable {
	
	private LogisticApplyRunnable owner;

	LogisticEmptyRunnable(
			LogisticApplyRunnable logisticapplyrunnable) {
		super();
		owner = logisticapplyrunnable;
	}

	public final void run() {
		WeShopLogisticView
				.showMessage(owner.owner.owner.view,
						WeShopLogisticView.getActivity(owner.owner.owner.view),
						owner.result.statusInfo.message);
	}
}
