/*
 * Starts a new thread running the page's load Runnable, but only when the stored request code is
 * 60235; any other code does nothing.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopOrderDetailPage;

final class DetailLoadStarter implements Runnable
{
	private DetailResultListener owner;
	private int requestCode;

	DetailLoadStarter(DetailResultListener owner, int requestCode)
	{
		this.owner = owner;
		this.requestCode = requestCode;
	}

	public final void run()
	{
		// reload the order only for the matching request
		if (this.requestCode == 60235)
			new Thread(WeShopOrderDetailPage.createLoadRunnable(this.owner.page)).start();
	}
}
