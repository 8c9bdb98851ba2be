/*
 * Shows an unsuccessful page result. It passes the result to the list view's showResult, then
 * replaces the list's adapter with a one-row SimpleMapAdapter that shows the result's message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListView;

//页面更新
 final class ResultAdapterUpdater implements Runnable {
    
	 ResultAdapterUpdater(PageLoadTask pageloadtask, PageResult pageresult, String s) {
        loader = pageloadtask;
        result = pageresult;
        text = s;
    }

    private PageLoadTask loader;
	private PageResult result;
	private String text;
	
	public final void run() {
		loader.listView.showResult(CListView.getActivity(loader.listView),result);

		// The single map's "text" key is bound to R.id.loadingtext through the matching from and
		// to arrays.
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("text", text);
		list.add(map);
		SimpleMapAdapter adapter = new SimpleMapAdapter(CListView.getActivity(loader.listView), list, R.layout.listresultitem, new String[] { "text" }, new int[] { R.id.loadingtext });
		CListView.getListView(loader.listView).setAdapter(adapter);

	}

}
