/*
 * Runnable that calls WeShopCommentListView.reloadComments on the view given at construction each
 * time it runs.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopCommentListView;

public final class CommentListReloadRunnable implements Runnable
{
 private WeShopCommentListView view;
 public CommentListReloadRunnable(WeShopCommentListView v)
 {
  view = v;
 }
 public final void run()
 {
  WeShopCommentListView.reloadComments(view);
 }
}
