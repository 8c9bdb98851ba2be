/*
 * Fetches the user's order counts over HTTP on the thread that runs it. A successful result goes
 * to OrderCountUpdater, which is posted on the user-info root view so the badges change on the
 * main thread.
 */
package unnamed;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class OrderCountLoader implements Runnable {
    final WeShopUserInfoView view;

    public OrderCountLoader(WeShopUserInfoView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity = WeShopUserInfoView.getActivity(view);
            String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/order/wsordernumber." + ServerConfig.extension + "?" +
                    ServerConfig.getCommonParams(activity);
            // The JSON response is parsed in the OrderCountResult constructor, and any network or
            // parse exception falls to the catch block.
            final OrderCountResult result = new OrderCountResult(HttpHelper.loadJson(activity, url, 0, true, false));
            if (result.result.success) {
                (WeShopUserInfoView.getRootView(view)).post(new OrderCountUpdater(this, result));
            } else {
                // On failure the server's message is shown. Exceptions are printed and shown as well.
                WeShopUserInfoView.showError(view, WeShopUserInfoView.getActivity(view), result.result.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopUserInfoView.showError(view, WeShopUserInfoView.getActivity(view), e.getMessage());
        }
    }
}
