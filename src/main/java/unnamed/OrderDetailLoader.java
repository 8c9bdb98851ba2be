/*
 * Fetches the order detail from the URL in the page activity's actionItem and stores it on the
 * page. On a successful status it calls refreshPage, and on a failed status it posts
 * OrderDetailUpdater. On an exception it prints the trace and posts OrderDetailErrorPoster.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopOrderDetailPage;

public final class OrderDetailLoader implements Runnable
{
	final WeShopOrderDetailPage page;

	public OrderDetailLoader(WeShopOrderDetailPage page)
	{
		this.page = page;
	}

	public final void run()
	{
		try
		{
			WeShopOrderDetailPage.setOrderDetail(this.page, ApiClient.fetchOrderDetail(WeShopOrderDetailPage.getActivity(this.page), WeShopOrderDetailPage.getActivity(this.page).actionItem.url));
			if (WeShopOrderDetailPage.getOrderDetail(this.page).statusInfo.success)
				this.page.refreshPage();
			else 
				WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailUpdater(this));
			return;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailErrorPoster(this, e));
		}
	}
}
