/*
 * Click handler for an ActionGroupEntry row: it marks loading as not complete, hides the row's
 * title and summary, advances the page and starts the list's page-load task on a new thread.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListView;

final class ExpandItemClickListener implements View.OnClickListener {
	private ListItemAdapter adapter;

	ExpandItemClickListener(ListItemAdapter holder) {
		this.adapter = holder;
	}

	@Override
	public final void onClick(View v) {
		CListView lv = adapter.listView;
		CListView.setLoadComplete(lv, false);
		v.findViewById(R.id.title).setVisibility(View.GONE);
		v.findViewById(R.id.summary).setVisibility(View.GONE);
		CListView.nextPage(lv);
		// 开启线程获取数据
		new Thread(CListView.getPageLoadTask(lv)).start();
	}
}
