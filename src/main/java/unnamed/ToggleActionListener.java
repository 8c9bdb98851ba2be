/*
 * On click, sets enabled to false on the order detail's second action item and then navigates from
 * the page's activity with that same item; the flag stays false afterwards.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopOrderDetailPage;

public final class ToggleActionListener implements View.OnClickListener
{
	private WeShopOrderDetailPage page;

	public ToggleActionListener(WeShopOrderDetailPage page)
	{
		this.page = page;
	}

	public final void onClick(View view)
	{
		((ActionItem)WeShopOrderDetailPage.getOrderDetail(this.page).actionItems.get(1)).enabled = false;
		Navigator.navigate(WeShopOrderDetailPage.getActivity(this.page), (ActionItem)WeShopOrderDetailPage.getOrderDetail(this.page).actionItems.get(1), null);
	}
}
