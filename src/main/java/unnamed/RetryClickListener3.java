/*
 * Turns a PromotedFeedItem row into a loading row and fetches more. It calls
 * setLoadingEnabled(false), hides the title and summary, shows the loading indicator, starts
 * loading, then runs the fetch task on a new thread.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListFullView;

final class RetryClickListener3 implements android.view.View.OnClickListener {
	private FeedListAdapter adapter;

	RetryClickListener3(FeedListAdapter adapter) {
		this.adapter = adapter;
	}
	public final void onClick(View v) {
		CListFullView.setLoadingEnabled(adapter.listView, false);
		v.findViewById(R.id.title).setVisibility(View.GONE);
		v.findViewById(R.id.summary).setVisibility(View.GONE);
		v.findViewById(R.id.loading).setVisibility(View.VISIBLE);
		CListFullView.startLoading(adapter.listView);
		Thread thread = new Thread(CListFullView.getFetchTask(adapter.listView));
		thread.start();
	}
}
