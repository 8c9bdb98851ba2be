/*
 * Reloads user info on the thread that runs it. When the result succeeds, it posts
 * UserInfoRefreshUpdater on the root view to apply it on the main thread. An unsuccessful result
 * is dropped, and exceptions are only printed.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopUserInfoView;

final class UserInfoRefreshTask implements Runnable {
    final UserInfoActivityResultListener listener;

    UserInfoRefreshTask(UserInfoActivityResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            UserInfo2 result = ApiClient.fetchUserInfo(WeShopUserInfoView.getActivity(listener.view));
            if (result.result.success) {
                (WeShopUserInfoView.getRootView(listener.view)).post(new UserInfoRefreshUpdater(this, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
