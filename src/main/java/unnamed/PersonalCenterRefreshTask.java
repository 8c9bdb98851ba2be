/*
 * Loads the like tab's current page, 20 per page, from the view's request URL with "&kid=2"
 * appended. Success is posted to OrderListUpdateRunnable, and a failure or any exception to
 * RefreshFailureRunnable.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

public final class PersonalCenterRefreshTask implements Runnable {
	final WeShopPersonalCenterView view;

	public PersonalCenterRefreshTask(WeShopPersonalCenterView v) {
		view = v;
	}

	public final void run() {
		try {
			String s = (new StringBuilder()).append(WeShopPersonalCenterView.getRequest(view).url).append("&kid=2").toString();
			ApiResponse2 apiresponse2 = ApiClient.getPageList(WeShopPersonalCenterView.getActivity(view), s, WeShopPersonalCenterView.getLikePage(view), 20);
			if (apiresponse2.status.success) {
				// Unlike the product path, the page, page count and last-page flag are updated
				// here before posting, so OrderListUpdateRunnable reads the new page; page 2 of 5
				// clears the flag.
				WeShopPersonalCenterView.setLikePage(view, apiresponse2.pageInfo.page);
				WeShopPersonalCenterView.setLikePageCount(view, apiresponse2.pageInfo.pageCount);
				if (WeShopPersonalCenterView.getLikePage(view) == WeShopPersonalCenterView.getLikePageCount(view)) {
					WeShopPersonalCenterView.getListView(view).isLastPage = true;
				} else {
					WeShopPersonalCenterView.getListView(view).isLastPage = false;
				}
				WeShopPersonalCenterView.getHandler(view).post(new OrderListUpdateRunnable(this, apiresponse2));
			} else {
				WeShopPersonalCenterView.getHandler(view).post(new RefreshFailureRunnable(this));
			}
		} catch (Exception exception) {
			WeShopPersonalCenterView.getHandler(view).post(new RefreshFailureRunnable(this));
			exception.printStackTrace();
		}
	}
}
