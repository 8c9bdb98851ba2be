/*
 * Loads one page of 20 messages for the current page number on a background thread. The loading
 * flag is set first so ScrollLoadListener starts no second load meanwhile. The response is stored
 * on the view; then a failed status posts LoadSuccessPost, success calls refreshList, and an
 * exception posts LoadErrorPost.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopMessageLastListView;

public final class LoadTask
  implements Runnable
{
  final WeShopMessageLastListView listView;
  
  public LoadTask(WeShopMessageLastListView view)
  {
    this.listView = view;
  }
  
  @Override
  public final void run()
  {
    WeShopMessageLastListView.setLoading(this.listView, true);
    try
    {
      WeShopMessageLastListView.applyResponse(this.listView, ApiClient.loadMessages(WeShopMessageLastListView.getContext(this.listView), 20, WeShopMessageLastListView.getPage(this.listView)));
      if (!WeShopMessageLastListView.getResult(this.listView).status.success)
      {
        WeShopMessageLastListView.setLoading(this.listView, false);
        WeShopMessageLastListView.getHandler(this.listView).post(new LoadSuccessPost(this));
      }
      else
        WeShopMessageLastListView.refreshList(this.listView);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      WeShopMessageLastListView.setLoading(this.listView, false);
      WeShopMessageLastListView.getHandler(this.listView).post(new LoadErrorPost(this, e));
    }
  }
}
