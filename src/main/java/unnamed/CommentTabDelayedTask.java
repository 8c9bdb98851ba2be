/*
 * Runs on the page's handler after the delay and switches the list to the forward entries,
 * building that adapter only the first time. It recolours both tab labels, installs the forward
 * adapter and stores any more action on the page. It then dismisses the progress dialog the click
 * opened and records mode 2, so a second click on the same tab does nothing.
 */
package unnamed;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeiboDetailPageView;

final class CommentTabDelayedTask implements Runnable {
  private CommentTabClickListener parent;
  
  CommentTabDelayedTask(CommentTabClickListener parent) {
    this.parent = parent;
  }

  @Override
  public final void run() {
    WeiboDetailPageView.getForwardTabView(this.parent.parent.view).setTextColor(
        this.parent.parent.view.getResources().getColor(R.color.listtitlecolor));
    WeiboDetailPageView.getCommentTabView(this.parent.parent.view).setTextColor(
        this.parent.parent.view.getResources().getColor(R.color.listsummarycolor));

    // The adapter is built lazily and kept on the page. Later switches reuse it, together with any
    // see-more row already appended.
    if(WeiboDetailPageView.getForwardAdapter(this.parent.parent.view) == null){
      // With no forward entries no adapter is set, so the list keeps its current adapter while the
      // mode still becomes 2.
      if (this.parent.parent.detail.forwards != null && this.parent.parent.detail.forwards.items.size() > 0) {
        WeiboDetailPageView.setForwardAdapter(this.parent.parent.view,
            new CommentAdapter3(this.parent.parent.view, this.parent.parent.activity, this.parent.parent.detail.forwards.items));
        if (this.parent.parent.detail.forwards.moreAction != null) {
          WeiboDetailPageView.getForwardAdapter(this.parent.parent.view).items.add(
              new SeeMoreItem(WeiboDetailPageView.getActivity(this.parent.parent.view).getString(R.string.seemore)));
          WeiboDetailPageView.setMoreAction(this.parent.parent.view, this.parent.parent.detail.forwards.moreAction);
        }
        
        WeiboDetailPageView.getListView(this.parent.parent.view).setAdapter(
            WeiboDetailPageView.getForwardAdapter(this.parent.parent.view));
      }
    } else {
      WeiboDetailPageView.getListView(this.parent.parent.view).setAdapter(
          WeiboDetailPageView.getForwardAdapter(this.parent.parent.view));
    }

    WeiboDetailPageView.getProgressDialog(this.parent.parent.view).dismiss();
    
    WeiboDetailPageView.setMode(this.parent.parent.view, (byte) 2);
  }
}
