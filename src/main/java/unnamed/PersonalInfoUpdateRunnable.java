/*
 * Applies a successful comment-tab response posted by SecondaryListLoader. It records the page and
 * page count, sets the list's last-page flag, dismisses the loading dialog and stores the
 * response. It then appends, swaps or installs items and switches to the empty layout when there
 * are none.
 */
package unnamed;

import android.view.View;
import org.peldevik.client2791147.view.WeShopPersonalCenterView;

/**
 * 把加载结果更新到列表显示
 * */
final class PersonalInfoUpdateRunnable implements Runnable {
	private SecondaryListLoader owner;
	private ApiResponse2 response;

	PersonalInfoUpdateRunnable(SecondaryListLoader z, ApiResponse2 a1) {
		owner = z;
		response = a1;
	}

	public final void run() {
		WeShopPersonalCenterView.setCommentPage(owner.view, response.pageInfo.page);
		WeShopPersonalCenterView.setCommentPageCount(owner.view, response.pageInfo.pageCount);
		if (WeShopPersonalCenterView.getCommentPage(owner.view) == WeShopPersonalCenterView.getCommentPageCount(owner.view))
			WeShopPersonalCenterView.getListView(owner.view).isLastPage = true;
		else
			WeShopPersonalCenterView.getListView(owner.view).isLastPage = false;
		WeShopPersonalCenterView.getLoadingDialog(owner.view).dismiss();
		WeShopPersonalCenterView.setCommentTabData(owner.view, response);
		// Pages after the first add to the existing comment list, so the adapter created on page 1
		// must already exist. Page 2 of 4 appends its items and clears the last-page flag.
		if (WeShopPersonalCenterView.getCommentPage(owner.view) > 1) {
			WeShopPersonalCenterView.getCommentItems(owner.view).addAll(response.items);
			WeShopPersonalCenterView.getCommentAdapter(owner.view).notifyDataSetChanged();
		} else {
			WeShopPersonalCenterView.setCommentItems(owner.view, response.items);
			// A pull refresh with an existing adapter swaps the adapter's items for this page and
			// notifies it. Otherwise a new DynamicListAdapter2 is built over the stored comment
			// list and set on the list view.
			if (WeShopPersonalCenterView.isPullRefreshing(owner.view) && WeShopPersonalCenterView.getCommentAdapter(owner.view) != null) {
				WeShopPersonalCenterView.getCommentAdapter(owner.view).items = response.items;
				WeShopPersonalCenterView.getCommentAdapter(owner.view).notifyDataSetChanged();
				WeShopPersonalCenterView.clearRefreshing(owner.view, false);
			} else {
				WeShopPersonalCenterView.setCommentAdapter(owner.view, new DynamicListAdapter2(owner.view, WeShopPersonalCenterView.getActivity(owner.view), WeShopPersonalCenterView.getCommentItems(owner.view)));
				WeShopPersonalCenterView.getListView(owner.view).setAdapter(WeShopPersonalCenterView.getCommentAdapter(owner.view));
			}
		}
		if (WeShopPersonalCenterView.getCommentItems(owner.view).size() > 0) {
			WeShopPersonalCenterView.getListView(owner.view).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getEmptyLayout(owner.view).setVisibility(View.GONE);
		} else {
			WeShopPersonalCenterView.getListView(owner.view).setVisibility(View.GONE);
			WeShopPersonalCenterView.getEmptyLayout(owner.view).setVisibility(View.VISIBLE);
		}
	}
}
