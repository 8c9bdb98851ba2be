/*
 * Opens the third entry of the DynamicItem's groups list. A tap passes the action of
 * groups.items[2] to Navigator.navigate, so that list must hold at least three ProductItems.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class UserInfoThirdGroupClickListener implements View.OnClickListener {
    private WeShopUserInfoView view;
    private DynamicItem group;

    public UserInfoThirdGroupClickListener(WeShopUserInfoView view, DynamicItem group) {
        this.view = view;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        Navigator.navigate(WeShopUserInfoView.getActivity(this.view), ((ProductItem) (group.groups.items.get(2))).action, null);
    }
}
