/*
 * Opening a row reloads the full list from the item's URL. It resets the list to page 1, points
 * the shared request at that URL, sets the loading flag, prepares the fetch and runs the list's
 * loader on a new thread.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListFullView;

final class RowActionClickListener implements View.OnClickListener
{
    private FullListAdapter adapter;
    private ForumItem       item;

    RowActionClickListener(FullListAdapter adapter, ForumItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view)
    {
        CListFullView.setPage(adapter.listView, 1);
        CListFullView.getRequest(adapter.listView).url = item.url;
        CListFullView.setLoading(adapter.listView, true);
        CListFullView.fetchPage(adapter.listView);
        new Thread(CListFullView.getLoader(adapter.listView)).start();
    }
}
