/*
 * Load-more row handler that clears the loading flag and turns the tapped row into a loading
 * indicator by hiding its title and summary. It then prepares the next load and runs the list's
 * loader on a new thread.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListFullView;

final class RowLoadClickListener implements View.OnClickListener
{
    private FullListAdapter adapter;

    RowLoadClickListener(FullListAdapter adapter)
    {
        this.adapter = adapter;
    }

    public final void onClick(View view)
    {
        CListFullView.setLoading(adapter.listView, false);
        view.findViewById(R.id.title).setVisibility(View.GONE);
        view.findViewById(R.id.summary).setVisibility(View.GONE);
        view.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        CListFullView.prepareLoad(adapter.listView);
        new Thread(CListFullView.getLoader(adapter.listView)).start();
    }
}
