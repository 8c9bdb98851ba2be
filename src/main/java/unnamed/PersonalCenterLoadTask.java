/*
 * Requests the current product page, 20 per page, from the view's request URL and posts the
 * outcome to the view's handler. A successful status goes to OrdersLoadUpdateRunnable. A failed
 * status or any exception goes to LoadFailureRunnable, which dismisses the loading dialog.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

public final class PersonalCenterLoadTask implements Runnable {
	final WeShopPersonalCenterView view;

	public PersonalCenterLoadTask(WeShopPersonalCenterView view) {
		this.view = view;
	}

	public final void run() {
		try {
			ApiResponse2 apiresponse2 = ApiClient.getPageList(WeShopPersonalCenterView.getActivity(view), WeShopPersonalCenterView.getRequest(view).url, WeShopPersonalCenterView.getProductPage(view), 20);
			if (apiresponse2.status.success)
				WeShopPersonalCenterView.getHandler(view).post(new OrdersLoadUpdateRunnable(this, apiresponse2));
			else
				WeShopPersonalCenterView.getHandler(view).post(new LoadFailureRunnable(this));
		} catch (Exception exception) {
			WeShopPersonalCenterView.getHandler(view).post(new LoadFailureRunnable(this));
			exception.printStackTrace();
		}
	}
}
