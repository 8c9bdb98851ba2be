/*
 * Opens the first entry of the DynamicItem's groups list. A tap passes the action of
 * groups.items[0] to Navigator.navigate, so that list must hold at least one ProductItem.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class UserInfoFirstGroupClickListener implements View.OnClickListener {
    private WeShopUserInfoView view;
    private DynamicItem group;

    public UserInfoFirstGroupClickListener(WeShopUserInfoView view, DynamicItem group) {
        this.view = view;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        Navigator.navigate(WeShopUserInfoView.getActivity(this.view), ((ProductItem) (group.groups.items.get(0))).action, null);
    }
}
