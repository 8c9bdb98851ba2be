/*
 * Applies a successful product-page response from PersonalCenterLoadTask on the view's handler. It
 * records the page and page count, sets the list's last-page flag, dismisses the loading dialog
 * and stores the response. It then appends or replaces products and switches to the empty layout
 * when there are none.
 */
package unnamed;

import android.view.View;
import org.peldevik.client2791147.view.WeShopPersonalCenterView;

final class OrdersLoadUpdateRunnable implements Runnable {
	private PersonalCenterLoadTask task;
	private ApiResponse2 response;

	OrdersLoadUpdateRunnable(PersonalCenterLoadTask a, ApiResponse2 a1) {
		task = a;
		response = a1;
	}

	public final void run() {
		WeShopPersonalCenterView.setProductPage(task.view, response.pageInfo.page);
		WeShopPersonalCenterView.setProductPageCount(task.view, response.pageInfo.pageCount);
		// Reaching the page count sets the last-page flag: page 3 of 3 sets it, and page 2 of 3
		// clears it.
		if (WeShopPersonalCenterView.getProductPage(task.view) == WeShopPersonalCenterView.getProductPageCount(task.view))
			WeShopPersonalCenterView.getListView(task.view).isLastPage = true;
		else
			WeShopPersonalCenterView.getListView(task.view).isLastPage = false;
		WeShopPersonalCenterView.getLoadingDialog(task.view).dismiss();
		WeShopPersonalCenterView.setShopData(task.view, response);
		// Later pages append to the existing product list and rebuild all rows from it, so the
		// adapter must already exist from an earlier page.
		if (WeShopPersonalCenterView.getProductPage(task.view) > 1) {
			WeShopPersonalCenterView.getProductList(task.view).addAll(response.products);
			WeShopPersonalCenterView.setProductItems(task.view, WeShopPersonalCenterView.buildRowsFor(task.view, WeShopPersonalCenterView.getProductList(task.view)));
			WeShopPersonalCenterView.getProductAdapter(task.view).items = WeShopPersonalCenterView.getProductItems(task.view);
			WeShopPersonalCenterView.getProductAdapter(task.view).notifyDataSetChanged();
		} else {
			// Page 1 replaces the product list. Rows are rebuilt and the adapter notified only
			// during a pull refresh with an existing adapter; otherwise the adapter is left
			// untouched here.
			WeShopPersonalCenterView.setProductList(task.view, response.products);
			if (WeShopPersonalCenterView.isPullRefreshing(task.view) && WeShopPersonalCenterView.getProductAdapter(task.view) != null) {
				WeShopPersonalCenterView.clearRefreshing(task.view, false);
				WeShopPersonalCenterView.setProductItems(task.view, WeShopPersonalCenterView.buildRowsFor(task.view, response.products));
				WeShopPersonalCenterView.getProductAdapter(task.view).items = WeShopPersonalCenterView.getProductItems(task.view);
				WeShopPersonalCenterView.getProductAdapter(task.view).notifyDataSetChanged();
			}
		}
		if (WeShopPersonalCenterView.getProductList(task.view).size() > 0) {
			WeShopPersonalCenterView.getListView(task.view).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getEmptyLayout(task.view).setVisibility(View.GONE);
		} else {
			WeShopPersonalCenterView.getEmptyLayout(task.view).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getListView(task.view).setVisibility(View.GONE);
		}
	}
}
