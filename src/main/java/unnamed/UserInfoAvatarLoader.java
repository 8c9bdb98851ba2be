/*
 * Loads the user's avatar into the avatar view through the activity's action manager, with the
 * image requested at 70 dip wide and the load sized 70 by 70 dip. The avatar URL comes from the
 * view's current user data, which must already be set when this runs.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class UserInfoAvatarLoader implements Runnable {
    private WeShopUserInfoView view;

    public UserInfoAvatarLoader(WeShopUserInfoView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeShopUserInfoView.getActivity(view).actionManager.loadImage(WeShopUserInfoView.getActivity(view), ApiClient.buildImageUrl(WeShopUserInfoView.getActivity(view), (WeShopUserInfoView.getUserData(view)).avatarUrl, DensityUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F), 0), WeShopUserInfoView.getAvatarView(view), null, DensityUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F), DensityUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F), null, 0);
    }
}
