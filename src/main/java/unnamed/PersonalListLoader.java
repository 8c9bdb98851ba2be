/*
 * Fetches one page of 20 items for the personal center, using the request URL with &kid=4 appended
 * and the view's current share page. A successful response is posted to the view's handler as a
 * PersonalListApplier. A failed status or any exception posts a DismissLoaderTask instead, so the
 * loading dialog does not stay open.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

public final class PersonalListLoader
        implements Runnable {
    public PersonalListLoader(WeShopPersonalCenterView view) {
        this.view = view;
    }

    public final void run() {
        try {
            String requestUrl = WeShopPersonalCenterView.getRequest(this.view).url + "&kid=4";
            ApiResponse2 apiResponse2 = ApiClient.fetchList(WeShopPersonalCenterView.getActivity(this.view), requestUrl, WeShopPersonalCenterView.getSharePage(this.view), 20);
            if (apiResponse2.status.success) {
                WeShopPersonalCenterView.getHandler(this.view).post(new PersonalListApplier(this, apiResponse2));
            } else {
                WeShopPersonalCenterView.getHandler(this.view).post(new DismissLoaderTask(this));
            }
            return;
        } catch (Exception e) {
            WeShopPersonalCenterView.getHandler(this.view).post(new DismissLoaderTask(this));
            e.printStackTrace();
        }
    }

    final WeShopPersonalCenterView view;
}
