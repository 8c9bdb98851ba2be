/*
 * Activity-result callback for the comment list. Only a result code of 222 reloads the stored
 * view; other codes, the request code and the data are ignored.
 */
package unnamed;

import android.content.Intent;

import org.peldevik.client2791147.view.WeShopCommentListView;

public final class CommentResultListener implements ActivityResultListener 
{
 private WeShopCommentListView view;
 public CommentResultListener(WeShopCommentListView v)
 {
  view = v;
 }
 @Override
 public final void onActivityResult(int requestCode, int resultCode, Intent data) 
 {
  if (resultCode == 222)
      WeShopCommentListView.reload(view);
 }
}
