/*
 * Click handler for the retweeted post's author name; it navigates to the action on the retweeted
 * item's user.
 */
package unnamed;

import android.view.View;

final class RetweetClickListener implements View.OnClickListener {
  private WeiboDetailBinder parent;
  private ListItem item;

  RetweetClickListener(WeiboDetailBinder parent, ListItem item) {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    Navigator.navigate(this.parent.activity,
        this.item.user.action, null);
  }
}
