/*
 * Click handler for the order detail page; it navigates from the page's activity with the
 * ActionItem fixed at construction and null as the last argument.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopOrderDetailPage;

public final class ItemActionListener2 implements View.OnClickListener
{
	private WeShopOrderDetailPage page;
	private ActionItem item;

	public ItemActionListener2(WeShopOrderDetailPage page, ActionItem item)
	{
		this.page = page;
		this.item = item;
	}

	public final void onClick(View view)
	{
		Navigator.navigate(WeShopOrderDetailPage.getActivity(this.page), this.item, null);
	}
}
