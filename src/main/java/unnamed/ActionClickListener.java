/*
 * Click listener that navigates from the order detail page's activity, using the one ActionItem it
 * was built with and passing null as the last argument.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopOrderDetailPage;

public final class ActionClickListener implements View.OnClickListener
{
	private WeShopOrderDetailPage page;
	private ActionItem item;

	public ActionClickListener(WeShopOrderDetailPage page, ActionItem item)
	{
		this.page = page;
		this.item = item;
	}

	public final void onClick(View view)
	{
		Navigator.navigate(WeShopOrderDetailPage.getActivity(this.page), this.item, null);
	}
}
