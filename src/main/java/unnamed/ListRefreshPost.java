/*
 * Applies a loaded page of messages to the message list and is meant to run on the UI thread. It
 * hides the loading footer and, if the last result carries items, appends them to the shared
 * message list. On page 1 it builds a new MessageHistoryAdapter over that list and sets it on the
 * ListView. Later pages only notify the existing adapter.
 */
package unnamed;

import android.view.View;
import java.util.Iterator;

import org.peldevik.client2791147.view.WeShopMessageLastListView;

public final class ListRefreshPost
  implements Runnable
{
  private WeShopMessageLastListView listView;
  
  public ListRefreshPost(WeShopMessageLastListView view)
  {
    this.listView = view;
  }
  
  @Override
  public final void run()
  {
    WeShopMessageLastListView.getFooterView(this.listView).setVisibility(View.GONE);
    // An empty payload leaves the list and adapter untouched, so only the footer disappears.
    if (WeShopMessageLastListView.getResult(this.listView).payload.size() > 0)
    {
      Iterator iterator = WeShopMessageLastListView.getResult(this.listView).payload.iterator();
      while (iterator.hasNext())
      {
        MessageItem message = (MessageItem)iterator.next();
        WeShopMessageLastListView.getMessages(this.listView).add(message);
      }
      if (WeShopMessageLastListView.getPage(this.listView) > 1)
      {
        WeShopMessageLastListView.getAdapter(this.listView).notifyDataSetChanged();
        return;
      }
      WeShopMessageLastListView.setAdapter(this.listView, new MessageHistoryAdapter(this.listView, WeShopMessageLastListView.getContext(this.listView), WeShopMessageLastListView.getItemListView(this.listView), WeShopMessageLastListView.getMessages(this.listView)));
      WeShopMessageLastListView.getListView(this.listView).setAdapter(WeShopMessageLastListView.getAdapter(this.listView));
    }
  }
}
