/*
 * Click handler for the main post's avatar; it opens, via Navigator, the action of the post author
 * held in the given item.
 */
package unnamed;

import android.view.View;

final class ForwardUserClickListener implements View.OnClickListener {
  private WeiboDetailBinder parent;
  private ListItem item;
  
  ForwardUserClickListener(WeiboDetailBinder parent, ListItem item) {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    Navigator.navigate(this.parent.activity,
        this.item.user.action, null);
  }
}
