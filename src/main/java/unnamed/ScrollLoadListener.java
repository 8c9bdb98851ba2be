/*
 * Loads the next message page once the list is scrolled to its end.
 */
package unnamed;

import android.view.View;
import org.peldevik.client2791147.view.WeShopMessageLastListView;

public final class ScrollLoadListener
  implements ScrollCallback
{
  private WeShopMessageLastListView listView;
  
  public ScrollLoadListener(WeShopMessageLastListView view)
  {
    this.listView = view;
  }
  
  @Override
  public final void onScroll(int firstVisible, int visibleCount, int totalCount)
  {
    // All four conditions must hold: the list is longer than the screen, the last row is visible
    // (for example first 15 plus visible 5 equals total 20), more pages remain, and no load is
    // running. Then the page advances, the footer appears and the load task starts.
    if ((visibleCount < totalCount) && (firstVisible + visibleCount == totalCount) && (WeShopMessageLastListView.getPage(this.listView) < WeShopMessageLastListView.getTotalPages(this.listView)) && (!WeShopMessageLastListView.isLoading(this.listView)))
    {
      WeShopMessageLastListView.nextPage(this.listView);
      WeShopMessageLastListView.getFooterView(this.listView).setVisibility(View.VISIBLE);
      new Thread(WeShopMessageLastListView.getLoadTask(this.listView)).start();
    }
  }
}
