/*
 * Runnable that loads a user's avatar into a round image view for a user-info view. It first
 * records action id 200009 on the view, then asks the activity's action manager to fetch the
 * image.
 */
package unnamed;

import org.peldevik.client2791147.component.RoundImageView;
import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class AvatarLoaderTask implements Runnable {
  private WeShopUserInfoView view;
  private DynamicItem info;
  private RoundImageView avatar;
  
  public AvatarLoaderTask(WeShopUserInfoView view, DynamicItem info, RoundImageView avatar) {
    super();
    this.view = view;
    this.info = info;
    this.avatar = avatar;
  }
  
  @Override
  public final void run() {
    WeShopUserInfoView.setActionId(this.view, 200009);
    
    // The URL asks for a 70dp width and a height of 0, while the load itself requests 70dp by 70dp
    // with no placeholder image.
    WeShopUserInfoView.getActivity(this.view).actionManager.loadImage(WeShopUserInfoView.getActivity(this.view),
        ApiClient.buildImageUrl(WeShopUserInfoView.getActivity(this.view), this.info.user.avatarUrl,
            DensityUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0F), 0), this.avatar, null,
        DensityUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0F),
        DensityUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0F),
        null, 0);
  }
}
