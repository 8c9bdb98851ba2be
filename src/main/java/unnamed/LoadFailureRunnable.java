package unnamed;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

final class LoadFailureRunnable implements Runnable {
	private PersonalCenterLoadTask task;

	LoadFailureRunnable(PersonalCenterLoadTask a) {
		task = a;
	}

	/**
	 * Closes the progress dialog after the product load failed or threw.
	 */
	public final void run() {
		WeShopPersonalCenterView.getLoadingDialog(task.view).dismiss();
	}
}
