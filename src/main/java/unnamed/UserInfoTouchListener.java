/*
 * Pull-to-refresh touch handling for the user-info view, treating a negative shared scroll offset
 * as a downward pull. While dragging, the header moves with the offset; on release the view either
 * refreshes or hides the indicator, and the header position goes to ProgressAnimationTask. It
 * returns false, so the touch is never consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class UserInfoTouchListener implements View.OnTouchListener {
  private WeShopUserInfoView view;
  
  public UserInfoTouchListener(WeShopUserInfoView view) {
    this.view = view;
  }
  
  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    if(event.getAction() == MotionEvent.ACTION_UP){
      // A release pulled beyond -100 triggers a refresh; a shorter pull only hides the indicator.
      if(WeShopUserInfoView.getScrollState(this.view).offset < -100)
        WeShopUserInfoView.refresh(this.view);
      else
        WeShopUserInfoView.getRefreshIndicator(this.view).setVisibility(View.GONE);
    }
    
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) WeShopUserInfoView.getHeaderView(this.view).getLayoutParams();
    if(WeShopUserInfoView.getScrollState(this.view).offset < 0 && event.getAction() == MotionEvent.ACTION_MOVE) {
      if(WeShopUserInfoView.getScrollState(this.view).offset < -100)
        WeShopUserInfoView.getRefreshIndicator(this.view).setVisibility(View.VISIBLE);
      
      // The header margin moves by half the offset. With offset -61, integer division gives -30,
      // so the top margin becomes minus (150dp in px minus 30).
      params.setMargins(0,-(DensityUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 150.0F)
          + WeShopUserInfoView.getScrollState(this.view).offset / 2),0,0);
      WeShopUserInfoView.getHeaderView(this.view).setLayoutParams(params);
    }else{
      if(event.getAction() == MotionEvent.ACTION_UP ||
          event.getAction() == MotionEvent.ACTION_CANCEL) {
        params = (LinearLayout.LayoutParams) WeShopUserInfoView.getHeaderView(this.view).getLayoutParams();
        // On release, including after a refresh, the current header position in px is passed with
        // -10 to ProgressAnimationTask. That position is 150dp less the top margin's magnitude.
        int margin = -Math.abs(params.topMargin);
        int currentPos = DensityUtil.dipToPx(WeShopUserInfoView.getActivity(view), 150.0F) - Math.abs(margin);
        new ProgressAnimationTask(this.view).execute(new Integer[]{currentPos, -10});
      }
    }
    
    return false;
  }
}
