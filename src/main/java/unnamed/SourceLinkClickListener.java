/*
 * Click handler for the detail's source link; it navigates to detail.sourceLink through Navigator
 * using the binder's activity.
 */
package unnamed;

import android.view.View;

final class SourceLinkClickListener implements View.OnClickListener {
  private WeiboDetailBinder parent;
  
  SourceLinkClickListener(WeiboDetailBinder parent) {
    this.parent = parent;
  }

  @Override
  public final void onClick(View view) {
    Navigator.navigate(this.parent.activity,
        this.parent.detail.sourceLink, null);
  }
}
