/*
 * Click handler that navigates to the action of the DynamicItem's secondary entry, the same target
 * as UserInfoLinkClickListener2, using the user-info view's activity.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class UserInfoLinkClickListener4 implements View.OnClickListener {
  private WeShopUserInfoView view;
  private DynamicItem info;
  
  public UserInfoLinkClickListener4(WeShopUserInfoView view, DynamicItem info) {
    super();
    this.view = view;
    this.info = info;
  }

  @Override
  public final void onClick(View v) {
    Navigator.navigate(WeShopUserInfoView.getActivity(this.view),
        this.info.secondaryEntry.action, null);
  }
}
