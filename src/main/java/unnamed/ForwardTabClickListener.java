/*
 * Tab click handler that switches the list to comments, which is mode 1. Unless that mode is
 * already active, it shows the progress dialog and posts the switch to run 500 ms later.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeiboDetailPageView;

final class ForwardTabClickListener implements View.OnClickListener {
  final WeiboDetailBinder parent;
  
  ForwardTabClickListener(WeiboDetailBinder parent) {
    this.parent = parent;
  }

  @Override
  public final void onClick(View view) {
    if(WeiboDetailPageView.getMode(this.parent.view) != 1){
      WeiboDetailPageView.getProgressDialog(this.parent.view).show();
      WeiboDetailPageView.getHandler(this.parent.view).postDelayed(new ForwardTabDelayedTask(this), 500);
    }
  }
}
