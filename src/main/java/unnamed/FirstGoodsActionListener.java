package unnamed;

import android.view.View;

/**
 * Opens the item's first action; for type 235 the action's URL is extended in place for the
 * navigation and restored afterwards.
 */
final class FirstGoodsActionListener implements View.OnClickListener
{
	private OrderDetailAdapter adapter;
	private OrderItem item;

	FirstGoodsActionListener(OrderDetailAdapter adapter, OrderItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view)
	{
		ActionItem action = this.item.actionItems.get(0);
		String originalUrl = action.url;
		if (this.item.actionItems.get(0).type == 235)
		{
			// carry the current page's filter over to the target
			int index = this.adapter.context.actionItem.url.indexOf("FilterType=");
			// "FilterType=" is 11 chars; in "...?FilterType=3&a=1" valueIndex points at '3', so
			// "&FilterType=3" is appended.
			int valueIndex = index + "FilterType=".length();
			// Only one character is copied; a missing key or nothing after it falls back to 0.
			if ((index >= 0) && (valueIndex < this.adapter.context.actionItem.url.length()))
				action.url = (this.item.actionItems.get(0).url + "&FilterType=" + this.adapter.context.actionItem.url.substring(valueIndex, valueIndex + 1));
			else
				action.url = (this.item.actionItems.get(0).url + "&FilterType=0");
		}
		Navigator.navigate(this.adapter.context, action, null);
		action.url = originalUrl;
	}
}
