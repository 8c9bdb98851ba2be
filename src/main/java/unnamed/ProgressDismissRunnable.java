/*
 * Reaches the view through its SecondaryListLoader owner and closes that view's loading dialog
 * when run.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

/**
 * 取消加载提示框<br>
 * */
final class ProgressDismissRunnable implements Runnable {
	private SecondaryListLoader owner;

	ProgressDismissRunnable(SecondaryListLoader z) {
		owner = z;
	}

	public final void run() {
		WeShopPersonalCenterView.getLoadingDialog(owner.view).dismiss();
	}
}
