/*
 * Opens the full order list. A tap sets the orders' moreAction type to 200010 and navigates with
 * it, and that type stays written on the shared DynamicItem's action after the tap.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class UserInfoMoreOrdersClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private DynamicItem group;
	
	public UserInfoMoreOrdersClickListener(WeShopUserInfoView view, DynamicItem group) {
		this.view = view;
		this.group = group;
	}
	
	@Override
	public final void onClick(View view) {
		group.orders.moreAction.type = 200010;
		Navigator.navigate(WeShopUserInfoView.getActivity(this.view), group.orders.moreAction, null);
	}
}
