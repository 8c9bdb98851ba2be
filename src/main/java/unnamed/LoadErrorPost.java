/*
 * LoadTask posts this to the list's handler when loading throws. It shows the exception's message
 * through the list view's showMessage on the handler's thread.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopMessageLastListView;

final class LoadErrorPost
  implements Runnable
{
  private Exception error;
  private LoadTask task;
  
  LoadErrorPost(LoadTask loadTask, Exception e)
  {
    this.task = loadTask;
    this.error = e;
  }
  
  @Override
  public final void run()
  {
    WeShopMessageLastListView.showMessage(this.task.listView, WeShopMessageLastListView.getContext(this.task.listView), this.error.getMessage());
  }
}
