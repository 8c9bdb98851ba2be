/*
 * Retries loading the message history. It shows the loading indicator inside the clicked view,
 * calls showLoading on the history view and starts that view's load task on a new thread.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

final class LoadingRetryClick implements View.OnClickListener
{
  private MessageHistoryAdapter2 owner;
  
  LoadingRetryClick(MessageHistoryAdapter2 adapter)
  {
    this.owner = adapter;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The loading indicator is looked up inside the clicked view.
    view.findViewById(org.peldevik.client2791147.R.id.loading).setVisibility(View.VISIBLE);
    WeShopMessageHistroyListView.showLoading(this.owner.view);
    new Thread(WeShopMessageHistroyListView.getLoadTask(this.owner.view)).start();
  }
}
