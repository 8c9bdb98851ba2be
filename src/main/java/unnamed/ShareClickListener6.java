/*
 * Starts ShareActivity for the current post. It passes the page's share item, a title formatted
 * from the sharewho string and the author's name, the image URL, and a description built from the
 * post's content.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.ShareActivity;
import org.peldevik.client2791147.view.WeiboDetailPageView;

final class ShareClickListener6 implements View.OnClickListener {
  private WeiboDetailBinder parent;

  ShareClickListener6(WeiboDetailBinder parent) {
    this.parent = parent;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(this.parent.activity, ShareActivity.class);
    intent.putExtra("ActionItem", WeiboDetailPageView.getShareItem(this.parent.view));
    intent.putExtra("Title", String.format(WeiboDetailPageView.getActivity(this.parent.view).getString(R.string.sharewho), 
        this.parent.detail.weibo.user.name));
    // A post without an image sends an empty ImageURL rather than leaving the extra out.
    intent.putExtra("ImageURL", (this.parent.detail.weibo.image != null) ? this.parent.detail.weibo.image.url : "");
    StringBuffer sb = new StringBuffer();
    // The text of every content part is joined with no separator to form a plain description.
    for(CommentPart part : this.parent.detail.weibo.contentParts)
      sb.append(part.text);
      
    intent.putExtra("Description", sb.toString());
    WeiboDetailPageView.getActivity(this.parent.view).startActivity(intent);
  }
}
