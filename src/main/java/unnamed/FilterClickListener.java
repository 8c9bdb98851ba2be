/*
 * On click, builds an action item of type 232 with params "FilterType=3" and runs a
 * MyOrderLoadTask for the page's activity with 1 and null extras.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class FilterClickListener implements View.OnClickListener {
	private WeShopDetailPageView page;

	public FilterClickListener(WeShopDetailPageView page) {
		this.page = page;
	}

	public final void onClick(View view) {
		ActionItem actionItem = new ActionItem();
		actionItem.type = 232;
		actionItem.params = "FilterType=3";
		(new MyOrderLoadTask(WeShopDetailPageView.getActivity(this.page), actionItem, 1, null, null, null)).execute();
	}
}
