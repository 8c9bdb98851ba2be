/*
 * Click handler for a comment row's user name; like the avatar handler, it navigates to the action
 * stored on that row's user.
 */
package unnamed;

import android.view.View;

final class CommentNameClickListener implements View.OnClickListener {
  private CommentAdapter3 adapter;
  private ListItem item;
  
  CommentNameClickListener(CommentAdapter3 adapter, ListItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    Navigator.navigate(this.adapter.activity, this.item.user.action, null);
  }
}
