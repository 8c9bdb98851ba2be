/*
 * Opens the third entry of the DynamicItem's orders list. A tap passes the action of
 * orders.items[2] to Navigator.navigate, so the list needs at least three ProductItems.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class UserInfoThirdOrderClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private DynamicItem group;
	
	public UserInfoThirdOrderClickListener(WeShopUserInfoView view, DynamicItem group) {
		this.view = view;
		this.group = group;
	}
	
	@Override
	public final void onClick(View view) {
		Navigator.navigate(WeShopUserInfoView.getActivity(this.view), ((ProductItem) (group.orders.items.get(2))).action, null);
	}
}
