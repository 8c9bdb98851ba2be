/*
 * Like the source link handler, but it navigates to the detail's secondary link when its view is
 * tapped.
 */
package unnamed;

import android.view.View;

final class SourceLinkClickListener2 implements View.OnClickListener {
  private WeiboDetailBinder parent;
  
  SourceLinkClickListener2(WeiboDetailBinder parent) {
    this.parent = parent;
  }

  @Override
  public final void onClick(View view) {
    Navigator.navigate(this.parent.activity,
        this.parent.detail.secondaryLink, null);
  }
}
