/*
 * Opens a user-info tab. A tap builds an ActionItem carrying only the tab's type, marks that tab
 * selected on the view first, and then navigates with the action.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class UserInfoTabClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private int type;
	
	public UserInfoTabClickListener(WeShopUserInfoView view, int type) {
		this.view = view;
		this.type = type;
	}
	
	@Override
	public final void onClick(View view) {
		ActionItem action = new ActionItem();
		action.type = type;
		WeShopUserInfoView.selectTab(this.view, type);
		Navigator.navigate(WeShopUserInfoView.getActivity(this.view), action, null);
	}
}
