/*
 * Background body that calls ApiClient.follow with the id of the shop owner in the page's detail;
 * on success it posts FollowSuccessUpdater to the page's handler.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class FollowChecker implements Runnable {
	final WeShopDetailPageView page;

	public FollowChecker(WeShopDetailPageView page) {
		this.page = page;
	}

	public final void run() {
		try {
			FollowResponse response = ApiClient.follow(
					WeShopDetailPageView.getActivity(this.page),
					WeShopDetailPageView.getDetail(this.page).shop.owner.id);

			// A result that is not a success is dropped without any message, and so is an
			// exception.
			if (response.result.success)
				WeShopDetailPageView.getHandler(this.page).post(new FollowSuccessUpdater(this, response));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
