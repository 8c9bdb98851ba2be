/*
 * Reloads the message list from the start when an activity returns result code 60235. It clears
 * the held messages, redraws the now-empty adapter, resets the page to 1 and starts the list's
 * load task on a new thread.
 */
package unnamed;

import android.content.Intent;

import org.peldevik.client2791147.view.WeShopMessageLastListView;

public final class ActivityResultRefresh
  implements ActivityResultListener
{
  private WeShopMessageLastListView listView;
  
  public ActivityResultRefresh(WeShopMessageLastListView view)
  {
    this.listView = view;
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == 60235)
    {
      WeShopMessageLastListView.getMessages(this.listView).clear();
      WeShopMessageLastListView.getAdapter(this.listView).notifyDataSetChanged();
      WeShopMessageLastListView.setPage(this.listView, 1);
      new Thread(WeShopMessageLastListView.getLoadTask(this.listView)).start();
    }
  }
}
