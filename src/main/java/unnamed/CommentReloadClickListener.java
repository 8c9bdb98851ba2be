/*
 * Handles taps on the see-more row: it shows the page's progress dialog, then runs the page's
 * load-more task on a new thread so the UI thread does not wait for it.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeiboDetailPageView;

final class CommentReloadClickListener implements View.OnClickListener {
  private CommentAdapter3 adapter;

  CommentReloadClickListener(CommentAdapter3 adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    WeiboDetailPageView.getProgressDialog(this.adapter.owner).show();
    new Thread(WeiboDetailPageView.getLoadMoreTask(adapter.owner)).start();
  }
}
