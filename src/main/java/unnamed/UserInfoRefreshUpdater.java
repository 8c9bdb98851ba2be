package unnamed;

import android.view.View;
import org.peldevik.client2791147.view.WeShopUserInfoView;

final class UserInfoRefreshUpdater implements Runnable {
    private UserInfoRefreshTask task;
    private UserInfo2 result;

    UserInfoRefreshUpdater(UserInfoRefreshTask task, UserInfo2 result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        // User data is stored before the card check below reads the view's card.
        WeShopUserInfoView.setUserInfo(task.listener.view, result.userData);
        // The card is shown only when both the user card and its card exist. Otherwise it becomes
        // GONE rather than hidden.
        if (WeShopUserInfoView.getUserData(task.listener.view) != null && (WeShopUserInfoView.getUserData(task.listener.view)).card != null) {
            (WeShopUserInfoView.getCardView(task.listener.view)).setVisibility(View.VISIBLE);
            task.listener.view.showCard(WeShopUserInfoView.getUserData(task.listener.view).card, WeShopUserInfoView.getUserData(task.listener.view).card.title);
        } else {
            (WeShopUserInfoView.getCardView(task.listener.view)).setVisibility(View.GONE);
        }
    }
}
