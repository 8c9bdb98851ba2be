package unnamed;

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

	/**
	 * Applies one loaded page of the dynamic list to the screen.
	 */
	public final void run() {
		WeShopPersonalCenterView.setDynamicCurrentPage(owner.view, response.page.currentPage);
		WeShopPersonalCenterView.setDynamicPageCount(owner.view, response.page.pageCount);
		// The list is marked as on its last page when the current page equals the page count, e.g.
		// page 3 of 3 sets isLastPage and page 2 of 3 clears it.
		if (WeShopPersonalCenterView.getDynamicCurrentPage(owner.view) == WeShopPersonalCenterView.getDynamicPageCount(owner.view))
			WeShopPersonalCenterView.getListView(owner.view).isLastPage = true;
		else
			WeShopPersonalCenterView.getListView(owner.view).isLastPage = false;
		WeShopPersonalCenterView.getProgressDialog(owner.view).dismiss();
		WeShopPersonalCenterView.setDynamicResponse(owner.view, response);
		// Pages after the first are appended to the existing list; page 1 replaces it.
		if (WeShopPersonalCenterView.getDynamicCurrentPage(owner.view) > 1) {
			WeShopPersonalCenterView.getDynamicList(owner.view).addAll(response.items);
			WeShopPersonalCenterView.getDynamicAdapter(owner.view).notifyDataSetChanged();
		} else {
			WeShopPersonalCenterView.setDynamicList(owner.view, response.items);
			// A pull refresh with an existing adapter reuses that adapter and clears the refresh
			// flag; otherwise a new adapter is built over the list.
			if (WeShopPersonalCenterView.isRefreshing(owner.view) && WeShopPersonalCenterView.getDynamicAdapter(owner.view) != null) {
				WeShopPersonalCenterView.getDynamicAdapter(owner.view).items = response.items;
				WeShopPersonalCenterView.getDynamicAdapter(owner.view).notifyDataSetChanged();
				WeShopPersonalCenterView.setRefreshing(owner.view, false);
			} else {
				WeShopPersonalCenterView.setDynamicAdapter(owner.view, new DynamicListAdapter2(owner.view, WeShopPersonalCenterView.getActivity(owner.view), WeShopPersonalCenterView.getDynamicList(owner.view)));
				WeShopPersonalCenterView.getListView(owner.view).setAdapter(WeShopPersonalCenterView.getDynamicAdapter(owner.view));
			}
		}
		// An empty list hides the list view and shows the empty view.
		if (WeShopPersonalCenterView.getDynamicList(owner.view).size() > 0) {
			WeShopPersonalCenterView.getListView(owner.view).setVisibility(0);
			WeShopPersonalCenterView.getEmptyView(owner.view).setVisibility(8);
		} else {
			WeShopPersonalCenterView.getListView(owner.view).setVisibility(8);
			WeShopPersonalCenterView.getEmptyView(owner.view).setVisibility(0);
		}
	}
}
