/*
 * Applies fetched order counts to the user-info screen on the main thread. It first hides the
 * loading view, then shows or hides one badge for each of the five counts in OrderCountResult.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopUserInfoView;

final class OrderCountUpdater implements Runnable {
	/**
	 * The loader that posted this; only its view field is used.
	 */
	private OrderCountLoader task;
	private OrderCountResult result;
	
	OrderCountUpdater(OrderCountLoader task,OrderCountResult result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public final void run() {
		WeShopUserInfoView.getLoadingView(task.view).setVisibility(View.GONE);
		
		// A badge is shown with its number only when the count is above zero. Zero or a negative
		// count hides it with GONE so it takes no space; for example, pay 3 shows "3", while ship
		// 0 removes that badge.
		if (result.pay > 0) {
			WeShopUserInfoView.getPayBadge(task.view).setVisibility(View.VISIBLE);
			// Concatenating with "" turns the int into text, because passing the int straight to
			// setText would pick the overload that takes a string resource id.
			WeShopUserInfoView.getPayBadge(task.view).setText("" + result.pay);
		} else {
			WeShopUserInfoView.getPayBadge(task.view).setVisibility(View.GONE);
		}
		
		if (result.ship > 0) {
			WeShopUserInfoView.getShipBadge(task.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getShipBadge(task.view).setText("" + result.ship);
		} else {
			WeShopUserInfoView.getShipBadge(task.view).setVisibility(View.GONE);
		}
		
		if (result.receive > 0) {
			WeShopUserInfoView.getReceiveBadge(task.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getReceiveBadge(task.view).setText("" + result.receive);
		} else {
			WeShopUserInfoView.getReceiveBadge(task.view).setVisibility(View.GONE);
		}
		
		if (result.comment > 0) {
			WeShopUserInfoView.getCommentBadge(task.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getCommentBadge(task.view).setText("" + result.comment);
		} else {
			WeShopUserInfoView.getCommentBadge(task.view).setVisibility(View.GONE);
		}
		
		if (result.refund > 0) {
			WeShopUserInfoView.getRefundBadge(task.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getRefundBadge(task.view).setText("" + result.refund);
		} else {
			WeShopUserInfoView.getRefundBadge(task.view).setVisibility(View.GONE);
		}
	}
}
