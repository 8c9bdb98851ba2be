/*
 * Click handler for a user-info view entry. Through the view's activity, it navigates to the
 * action of the primary entry of the DynamicItem it was built with.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class UserInfoLinkClickListener implements View.OnClickListener {
  private WeShopUserInfoView view;
  private DynamicItem info;
  
  public UserInfoLinkClickListener(WeShopUserInfoView view, DynamicItem info) {
    super();
    this.view = view;
    this.info = info;
  }
  
  @Override
  public final void onClick(View v) {
    Navigator.navigate(WeShopUserInfoView.getActivity(this.view),
        this.info.primaryEntry.action, null);
  }
}
