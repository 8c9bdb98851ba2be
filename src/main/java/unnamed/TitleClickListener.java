/*
 * Click handler for the main post's author name; it navigates via Navigator to the action stored
 * on that item's user.
 */
package unnamed;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {
  private WeiboDetailBinder parent;
  private ListItem item;
  
  TitleClickListener(WeiboDetailBinder parent, ListItem item) {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    Navigator.navigate(this.parent.activity,
        this.item.user.action, null);
  }
}
