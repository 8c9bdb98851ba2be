/*
 * Runs on the view's handler after PersonalCenterRefreshTask has already stored the like page and
 * page count, and applies one response to the like tab. It dismisses the loading dialog and stores
 * the response. It then takes the paging, pull-refresh or first-load path and switches between the
 * list and the empty layout.
 */
package unnamed;

import android.view.View;
import org.peldevik.client2791147.view.WeShopPersonalCenterView;

/**
 * 把加载结果更新到列表显示<br>
 * 翻页时追加每项的第一条，刷新或首次加载时添加全部条目<br>
 * */
final class OrderListUpdateRunnable implements Runnable {
	private PersonalCenterRefreshTask task;
	private ApiResponse2 response;

	OrderListUpdateRunnable(PersonalCenterRefreshTask a, ApiResponse2 a1) {
		task = a;
		response = a1;
	}

	public final void run() {
		WeShopPersonalCenterView.getLoadingDialog(task.view).dismiss();
		WeShopPersonalCenterView.setLikeTabData(task.view, response);
		// The page checked here was set by PersonalCenterRefreshTask before posting. Each item is
		// read with get(0), so every item must carry at least one entry. Example: three items with
		// four entries each append three entries on page 2.
		if (WeShopPersonalCenterView.getLikePage(task.view) > 1) {
			for (int i1 = 0; i1 < response.items.size(); i1++)
				WeShopPersonalCenterView.getLikeItems(task.view).add(((DynamicItem) response.items.get(i1)).content.entries.get(0));

			WeShopPersonalCenterView.setPictureItems(task.view, WeShopPersonalCenterView.buildRowsFor(task.view, WeShopPersonalCenterView.getLikeItems(task.view)));
			WeShopPersonalCenterView.getLikeAdapter(task.view).notifyDataSetChanged();
		} else if (WeShopPersonalCenterView.isPullRefreshing(task.view) && WeShopPersonalCenterView.getLikeAdapter(task.view) != null) {
			WeShopPersonalCenterView.getLikeItems(task.view).clear();
			for (int i1 = 0; i1 < response.items.size(); i1++) {
				for (int j1 = 0; j1 < ((DynamicItem) response.items.get(i1)).content.entries.size(); j1++)
					WeShopPersonalCenterView.getLikeItems(task.view).add(((DynamicItem) response.items.get(i1)).content.entries.get(j1));

			}

			WeShopPersonalCenterView.setPictureItems(task.view, WeShopPersonalCenterView.buildRowsFor(task.view, WeShopPersonalCenterView.getLikeItems(task.view)));
			WeShopPersonalCenterView.getLikeAdapter(task.view).items = WeShopPersonalCenterView.getPictureItems(task.view);
			WeShopPersonalCenterView.getLikeAdapter(task.view).notifyDataSetChanged();
			WeShopPersonalCenterView.clearRefreshing(task.view, false);
		} else {
			// A first load appends to whatever the like list already holds, then installs a new
			// ProductListAdapter over the rebuilt rows.
			for (int i1 = 0; i1 < response.items.size(); i1++) {
				for (int j1 = 0; j1 < ((DynamicItem) response.items.get(i1)).content.entries.size(); j1++)
					WeShopPersonalCenterView.getLikeItems(task.view).add(((DynamicItem) response.items.get(i1)).content.entries.get(j1));

			}

			WeShopPersonalCenterView.setPictureItems(task.view, WeShopPersonalCenterView.buildRowsFor(task.view, WeShopPersonalCenterView.getLikeItems(task.view)));
			WeShopPersonalCenterView.setLikeAdapter(task.view, new ProductListAdapter(task.view, WeShopPersonalCenterView.getActivity(task.view), WeShopPersonalCenterView.getPictureItems(task.view)));
			WeShopPersonalCenterView.getListView(task.view).setAdapter(WeShopPersonalCenterView.getLikeAdapter(task.view));
		}
		// Visibility follows the number of entries, so zero entries show the empty layout.
		if (WeShopPersonalCenterView.getLikeItems(task.view).size() > 0) {
			WeShopPersonalCenterView.getListView(task.view).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getEmptyLayout(task.view).setVisibility(View.GONE);
		} else {
			WeShopPersonalCenterView.getEmptyLayout(task.view).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getListView(task.view).setVisibility(View.GONE);
		}
	}
}
