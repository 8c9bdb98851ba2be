/*
 * Opens the first entry of the DynamicItem's orders list. A tap passes the action of
 * orders.items[0] to Navigator.navigate, so the list needs at least one ProductItem.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class UserInfoFirstOrderClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private DynamicItem group;
	
	public UserInfoFirstOrderClickListener(WeShopUserInfoView view, DynamicItem group) {
		this.view = view;
		this.group = group;
	}
	
	@Override
	public final void onClick(View view) {
		Navigator.navigate(WeShopUserInfoView.getActivity(this.view), ((ProductItem) (group.orders.items.get(0))).action, null);
	}
}
