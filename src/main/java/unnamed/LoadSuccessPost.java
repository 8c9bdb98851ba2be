/*
 * LoadTask posts this when the server answers with an unsuccessful status. It shows the status
 * message of the stored result through the list view's showMessage.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopMessageLastListView;

final class LoadSuccessPost
  implements Runnable
{
  private LoadTask task;
  
  LoadSuccessPost(LoadTask loadTask)
  {
    this.task = loadTask;
  }
  
  @Override
  public final void run()
  {
    WeShopMessageLastListView.showMessage(this.task.listView, WeShopMessageLastListView.getContext(this.task.listView), WeShopMessageLastListView.getResult(this.task.listView).status.message);
  }
}
