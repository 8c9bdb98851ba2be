/*
 * Posted to the order detail page's handler when loading throws, and shows the exception's message
 * through the page's showMessage with its activity.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopOrderDetailPage;

final class OrderDetailErrorPoster implements Runnable
{
	private OrderDetailLoader owner;
	private Exception error;

	OrderDetailErrorPoster(OrderDetailLoader owner, Exception error)
	{
		this.owner = owner;
		this.error = error;
	}

	public final void run()
	{
		WeShopOrderDetailPage.showMessage(this.owner.page, WeShopOrderDetailPage.getActivity(this.owner.page), this.error.getMessage());
	}
}
