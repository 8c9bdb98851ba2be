package unnamed;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

final class RefreshFailureRunnable implements Runnable {
	private PersonalCenterRefreshTask task;

	RefreshFailureRunnable(PersonalCenterRefreshTask a) {
		task = a;
	}

	/**
	 * Closes the progress dialog after the order refresh failed or threw.
	 */
	public final void run() {
		WeShopPersonalCenterView.getLoadingDialog(task.view).dismiss();
	}
}
