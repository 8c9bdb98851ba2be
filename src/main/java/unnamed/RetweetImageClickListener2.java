/*
 * Opens the retweeted post's image in ImageViewDialogActivity, passing that item's image URL as
 * the SourceID extra. It matches the main image handler but is bound to the retweeted item.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.ImageViewDialogActivity;

final class RetweetImageClickListener2 implements View.OnClickListener {
  private WeiboDetailBinder parent;
  private ListItem item;
  
  RetweetImageClickListener2(WeiboDetailBinder parent, ListItem item) {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(this.parent.activity, ImageViewDialogActivity.class);
    intent.putExtra("SourceID", this.item.image.url);
    this.parent.activity.startActivity(intent);
  }
}
