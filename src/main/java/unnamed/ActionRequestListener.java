/*
 * On click, builds an action item of type 250 with no params and runs a ShopCartLoadTask for the
 * page's activity with 0 and null extras; any exception is only printed.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class ActionRequestListener implements View.OnClickListener {
	private WeShopDetailPageView page;

	public ActionRequestListener(WeShopDetailPageView page) {
		this.page = page;
	}

	public final void onClick(View view) {
		try {
			ActionItem item = new ActionItem();
			item.type = 250;

			(new ShopCartLoadTask(WeShopDetailPageView.getActivity(page), item, 0, null,
					null, null)).execute();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
