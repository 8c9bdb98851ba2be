/*
 * Posted when the order detail reply reports failure, and shows the statusInfo message of the
 * detail that OrderDetailLoader stored on the page.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopOrderDetailPage;

final class OrderDetailUpdater implements Runnable
{
	private OrderDetailLoader owner;

	OrderDetailUpdater(OrderDetailLoader owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		WeShopOrderDetailPage.showMessage(this.owner.page, WeShopOrderDetailPage.getActivity(this.owner.page), WeShopOrderDetailPage.getOrderDetail(this.owner.page).statusInfo.message);
	}
}
