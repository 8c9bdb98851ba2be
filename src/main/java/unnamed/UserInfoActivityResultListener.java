/*
 * Reacts when an activity started with request code 60234 returns to the user-info screen. It may
 * close the screen, then refreshes according to the view's pending action.
 */
package unnamed;

import android.content.Intent;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class UserInfoActivityResultListener implements ActivityResultListener {
    final WeShopUserInfoView view;

    public UserInfoActivityResultListener(WeShopUserInfoView view) {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234) {
            // Result 10099 closes this screen only when the returned intent carries isFromUserInfo
            // set to true, and a null intent is skipped. The pending-action checks below still run
            // after finish().
            if (resultCode == 10099 && data != null && data.getBooleanExtra("isFromUserInfo", false)) {
                WeShopUserInfoView.getActivity(view).finish();
            }
            if (WeShopUserInfoView.getPendingAction(view) == 232) {
                WeShopUserInfoView.refresh(view);
            }
            // Pending action 200009 reloads user info on a new thread through UserInfoRefreshTask.
            if (WeShopUserInfoView.getPendingAction(view) == 200009) {
                (new Thread(new UserInfoRefreshTask(this))).start();
            }
        }
    }
}
