/*
 * Opens a goods row's second action. For type 235, the current page's FilterType is appended to
 * the action URL for the navigation and the URL is restored afterwards.
 */
package unnamed;

import android.view.View;

final class SecondGoodsActionListener implements View.OnClickListener
{
	private OrderDetailAdapter adapter;
	private OrderItem item;

	SecondGoodsActionListener(OrderDetailAdapter adapter, OrderItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view)
	{
		ActionItem action = this.item.actionItems.get(1);
		String originalUrl = action.url;
		if (this.item.actionItems.get(1).type == 235)
		{
			// carry the current page's filter over to the target
			int index = this.adapter.context.actionItem.url.indexOf("FilterType=");
			int valueIndex = index + "FilterType=".length();
			// Only one character of the filter value is copied: a page URL holding
			// "FilterType=3&x=1" adds "&FilterType=3". Without the key, or with nothing after it,
			// "&FilterType=0" is added.
			if ((index >= 0) && (valueIndex < this.adapter.context.actionItem.url.length()))
				action.url = (this.item.actionItems.get(1).url + "&FilterType=" + this.adapter.context.actionItem.url.substring(valueIndex, valueIndex + 1));
			else
				action.url = (this.item.actionItems.get(1).url + "&FilterType=0");
		}
		Navigator.navigate(this.adapter.context, this.item.actionItems.get(1), null);
		// Restoring the URL keeps each click from appending the parameter onto an already extended
		// URL.
		action.url = originalUrl;
	}
}
